// Stand-in for com.luck.picture.lib.engine.ImageEngine (PictureSelector 2.x): loads thumbnails into the picker's
// UI; this stand-in has no UI, so it asks nothing of it.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
