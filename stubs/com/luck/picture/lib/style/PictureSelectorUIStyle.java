// Stand-in for com.luck.picture.lib.style.PictureSelectorUIStyle (PictureSelector 2.x): the picker's look; no UI here.
package com.luck.picture.lib.style;

public final class PictureSelectorUIStyle {

    public static PictureSelectorUIStyle ofNewStyle() {
        return new PictureSelectorUIStyle();
    }
}
