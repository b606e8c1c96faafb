package common.toolkit.core.codec;

import java.io.File;

import cn.hutool.core.io.FileUtil;

public class FileUtils {

    public static String readText(File file) {
        return FileUtil.readUtf8String(file);
    }
}
