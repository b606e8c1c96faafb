package core.house.base.support.util.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;

import core.house.base.support.util.file.FileUtil;

public class ShareUtil {

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Saves the image to the Pictures folder (off the main thread) and shares the file through the FileProvider.
     */
    public static void shareImage(Context context, String imageUrl) {
        new Thread(() -> {
            File file = FileUtil.writeImage(context, imageUrl, imageUrl);
            if (file == null) {
                return;
            }
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            new Handler(Looper.getMainLooper()).post(() -> context.startActivity(Intent.createChooser(intent, null)));
        }).start();
    }
}
