package core.common.base.support.utils.storage;

import android.content.Context;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.io.IORuntimeException;
import com.vector.update_app.HttpManager;

import core.common.base.download.DownloadCallback;

import cn.ixmevo.house.update.OkGoUpdateHttpUtil;

import java.io.File;
import java.io.IOException;

public class FileManager {

    private final Context context;
    //复制结果，null为成功
    private String copyError;

    private FileManager(Context context) {
        this.context = context;
    }

    public static FileManager with(Context context) {
        return new FileManager(context);
    }

    /** Copies (synchronously) every file of the asset folder assetDir into filesDir/filesDirName. */
    public FileManager copyFromAssets(String assetDir, String filesDirName) {
        File dir = new File(context.getFilesDir(), filesDirName);
        try {
            for (String name : context.getAssets().list(assetDir)) {
                FileUtil.writeFromStream(context.getAssets().open(assetDir + "/" + name), new File(dir, name));
            }
        } catch (IOException | IORuntimeException e) {
            copyError = e.toString();
        }
        return this;
    }

    /** Delivers the outcome of copyFromAssets. */
    public void setCopyCallback(CopyCallback callback) {
        if (copyError == null) {
            callback.onSuccess();
        } else {
            callback.onError(copyError);
        }
    }

    public void download(String url, String dir, String name, DownloadCallback callback) {
        new OkGoUpdateHttpUtil().download(url, dir, name, new HttpManager.FileCallback() {
            @Override
            public void onProgress(float progress, long total) {
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }

            @Override
            public void onResponse(File file) {
                callback.onSuccess(file.getAbsolutePath());
            }

            @Override
            public void onBefore() {
            }
        });
    }

    public static boolean deleteDir(String path) {
        return deleteFile(new File(path));
    }

    /** Deletes file, or a folder with all it holds. */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public interface CopyCallback {
        void onError(String error);

        void onSuccess();
    }
}
