package core.house.base.support.util.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import core.house.base.support.util.common.LogUtil;

public class FileUtil {

    /**
     * Saves the image to the Pictures folder off the main thread (see writeImage).
     */
    public static void saveImage(Context context, String imageUrl, String name) {
        new Thread(() -> writeImage(context, imageUrl, name)).start();
    }

    /**
     * Reads the image (a Base64 data: URL, or a file/http(s) URL), writes it as PNG to Pictures/&lt;hash of name&gt;.png
     * and tells the media scanner; the file, or null when it is no image or can't be read or written.
     */
    public static File writeImage(Context context, String imageUrl, String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        File file = new File(dir, Integer.toHexString(name.hashCode()) + ".png");
        try (InputStream in = imageUrl.startsWith("data:") ? new ByteArrayInputStream(Base64.decode(
                imageUrl.substring(imageUrl.indexOf(',') + 1), Base64.DEFAULT)) : new URL(imageUrl).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException | IllegalArgumentException e) {
            LogUtil.d("saveImage: " + e);
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        return file;
    }
}
