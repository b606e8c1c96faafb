package common.app.base.extra.tools.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DebugLogUtil {

    /**
     * Image from Base64 data (a "data:...;base64," prefix is allowed); null when it is no image.
     */
    public static Bitmap decodeImage(String base64) {
        try {
            byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Saves the image to the Pictures folder under the name (JPEG for .jpg/.jpeg names, else PNG) and tells
     * the media scanner; false when there is no image or it can't be written.
     */
    public static boolean saveImage(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) {
            return false;
        }
        File file = picture(name);
        Bitmap.CompressFormat format = name.matches("(?i).*\\.jpe?g")
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }

    /**
     * The file the name stands for in the Pictures folder (under the external storage root the FileProvider shares).
     */
    public static File picture(String name) {
        return new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES), name);
    }
}
