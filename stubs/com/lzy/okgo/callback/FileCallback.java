// Stand-in for com.lzy.okgo.callback.FileCallback (OkGo HTTP library): writes the body to destFileDir/destFileName,
// reporting progress on the main thread.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws IOException {
        Handler main = new Handler(Looper.getMainLooper());
        long totalSize = response.body().contentLength();
        // A null destFileDir or destFileName throws here, unlike OkGo, which falls back to a
        // default download folder and a name taken from the response.
        new File(destFileDir).mkdirs();
        File file = new File(destFileDir, destFileName);
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long currentSize = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                currentSize += n;
                Progress progress = new Progress();
                progress.totalSize = totalSize;
                progress.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
                main.post(() -> downloadProgress(progress));
            }
        }
        return file;
    }
}
