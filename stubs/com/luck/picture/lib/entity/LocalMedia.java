// Stand-in for com.luck.picture.lib.entity.LocalMedia (PictureSelector 2.x): a picked media file.
package com.luck.picture.lib.entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LocalMedia {

    private String path;
    private String realPath;
    private String compressPath;
    private String cutPath;
    private String mimeType;
    private boolean compressed;
    private boolean cut;
}
