// Stand-in for com.luck.picture.lib.PictureSelector (PictureSelector 2.x gallery/camera picker): no UI; see PictureSelectionModel.
package com.luck.picture.lib;

import android.app.Activity;

public final class PictureSelector {

    /**
     * The activity is unused here; PictureSelector launches its picker from it.
     */
    public static PictureSelector create(Activity activity) {
        return new PictureSelector();
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mimeType);
    }

    // No camera here: the newest image on the device stands for the photo just taken
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mimeType);
    }
}
