package common.app.base.extra.tools.image;

import com.luck.picture.lib.engine.ImageEngine;

public class ImageEngineFactory {

    public static ImageEngine create() {
        return new ImageEngine() {
        };
    }
}
