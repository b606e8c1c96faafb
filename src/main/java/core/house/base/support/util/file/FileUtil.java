/*
 * Gets an image from a data: URL or a stream URL and stores it as a PNG named from a key the
 * caller gives. saveImage runs the same work on a new thread and drops the result, so its callers
 * learn of success only when the file appears.
 */
package core.house.base.support.util.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import common.app.base.extra.tools.util.DebugLogUtil;
import core.house.base.support.util.common.LogUtil;

public class FileUtil {

    /**
     * Saves the image to the Pictures folder off the main thread (see writeImage).
     */
    public static void saveImage(Context context, String imageUrl, String name) {
        new Thread(() -> writeImage(context, imageUrl, name)).start();
    }

    /**
     * Reads the image (a Base64 data: URL, or a file/http(s) URL) and saves it as PNG to Pictures/&lt;hash of name&gt;.png;
     * the file, or null when it is no image or can't be read or written.
     */
    public static File writeImage(Context context, String imageUrl, String name) {
        Bitmap bitmap;
        // data: URLs are decoded in memory; any other URL is opened through java.net.URL, so
        // file:, http: and https: are all read as streams.
        if (imageUrl.startsWith("data:")) {
            bitmap = DebugLogUtil.decodeImage(imageUrl);
        } else {
            try (InputStream in = new URL(imageUrl).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                LogUtil.d("saveImage: " + e);
                return null;
            }
        }
        // The key's hashCode becomes unsigned hex, so equal names overwrite the same file; for
        // example, a hashCode of -1 gives ffffffff.png.
        String fileName = Integer.toHexString(name.hashCode()) + ".png";
        return DebugLogUtil.saveImage(context, bitmap, fileName) ? DebugLogUtil.picture(fileName) : null;
    }
}
