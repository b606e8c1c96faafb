package core.common.base.download;

public interface DownloadCallback {

    void onError(String error);

    void onSuccess(String filePath);
}
