package core.common.base.support.utils.storage;

public class ZipUtil {

    /** Unzips zip into dir; false when it fails. */
    public static boolean unzip(String zip, String dir) {
        try {
            cn.hutool.core.util.ZipUtil.unzip(zip, dir);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
