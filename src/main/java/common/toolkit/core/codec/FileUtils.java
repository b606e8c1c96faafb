package common.toolkit.core.codec;

import java.io.File;

import cn.hutool.core.codec.Base64;

public class FileUtils {

    public static String readText(File file) {
        return Base64.encode(file);
    }
}
