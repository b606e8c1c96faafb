package cn.ixmevo.house.model;

import com.luck.picture.lib.entity.LocalMedia;

import lombok.Getter;
import lombok.Setter;

/**
 * A picked media file as the page gets it: the file to use and, for photos, its Base64 content.
 */
@Getter
@Setter
public class LocalMediaExpand extends LocalMedia {

    private String imagePath;
    private String imageBase64;
}
