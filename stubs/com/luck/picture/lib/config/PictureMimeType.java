// Stand-in for com.luck.picture.lib.config.PictureMimeType (PictureSelector 2.x): media type codes
// (0 = images and videos, as the page may send).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
