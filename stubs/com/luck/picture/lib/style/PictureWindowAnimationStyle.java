// Stand-in for com.luck.picture.lib.style.PictureWindowAnimationStyle (PictureSelector 2.x): window animations; no UI here.
package com.luck.picture.lib.style;

public final class PictureWindowAnimationStyle {

    public static PictureWindowAnimationStyle ofDefaultWindowAnimationStyle() {
        return new PictureWindowAnimationStyle();
    }
}
