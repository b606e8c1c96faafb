package common.app.base.extra.tools.util;

import android.util.Base64;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ResourceUtil {

    /**
     * The file's content as Base64 (no line breaks).
     */
    public static String toBase64(String path) throws IOException {
        return Base64.encodeToString(Files.readAllBytes(Paths.get(path)), Base64.NO_WRAP);
    }
}
