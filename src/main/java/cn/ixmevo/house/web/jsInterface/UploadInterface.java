/*
 * Uploads a local file that the page names to a server path, as a multipart request. uploadFile
 * reads the file path, file name and upload path from the page's JSON, then asks for storage
 * permission. It refuses any path that does not resolve inside external storage. Otherwise the
 * file goes out through DataRequestViewModel.fetchData, and the callback's data or error message
 * is sent back through activity.respond with 200 or 400.
 */
package cn.ixmevo.house.web.jsInterface;

import android.Manifest;
import android.os.Environment;
import android.webkit.JavascriptInterface;

import core.common.feature.device.permission.PermissionRationale;
import app.api.request.ResultCallback;
import app.api.request.DataRequestViewModel;

import cn.ixmevo.house.app.App;
import cn.ixmevo.house.data.bean.web.WebPassBean;
import cn.ixmevo.house.data.bean.web.WebReceiveBean;
import cn.ixmevo.house.ui.web.WebViewActivity;

import cn.hutool.core.io.FileUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class UploadInterface implements Serializable {

    public static final String HEADER = "xj_upload";
    private static final long serialVersionUID = -8163535484167277427L;
    final WebViewActivity activity;
    /**
     * Created once per interface, with the App instance, and reused for every upload made through
     * it.
     */
    final DataRequestViewModel fileViewModel;

    public UploadInterface(WebViewActivity activity) {
        this.activity = activity;
        this.fileViewModel = new DataRequestViewModel(App.getInstance());
    }

    @JavascriptInterface
    public void uploadFile(String params) {
        WebReceiveBean<Object> receiveBean = new Gson().fromJson(params, new TypeToken<WebReceiveBean<Object>>() {
        }.getType());
        WebPassBean.DataBean<String> webPassBean = new WebPassBean.DataBean<>();
        XXPermissions.with(activity).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionRationale("为您提供文件选取上传功能"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // Multipart "file" part built from the local file path sent by the page; only files in
                        // shared storage, the folder the storage permission opens, leave the app
                        File file = new File(receiveBean.getData().getFilePath());
                        // Both paths are made canonical first, so "." and ".." segments are
                        // resolved before the prefix test. The appended separator means only paths
                        // strictly below the storage root pass. Example with root
                        // /storage/emulated/0: "/storage/emulated/0/a.pdf" passes;
                        // "/storage/emulated/0x/a.pdf", the root itself, and
                        // "/storage/emulated/0/../../data/a" (which becomes "/data/a") are
                        // rejected with 400.
                        if (!FileUtil.getCanonicalPath(file).startsWith(FileUtil.getCanonicalPath(Environment.getExternalStorageDirectory()) + File.separator)) {
                            webPassBean.setMsg("仅可上传存储中的文件");
                            activity.respond(params, 400, webPassBean);
                            return;
                        }
                        // The form field is named "file" and the upload file name comes from the
                        // page, not from the file on disk. OkHttp's file body reads the file when
                        // the request is written.
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file", receiveBean.getData().getFileName(), RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file));
                        fileViewModel.fetchData(receiveBean.getData().getUploadPath(), part, new ResultCallback() {
                            @Override
                            public void onSuccess(String data) {
                                // The server's response string is sent back to the page as the
                                // bean in a 200 reply.
                                webPassBean.setBean(data);
                                activity.respond(params, 200, webPassBean);
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                webPassBean.setMsg(errorMsg);
                                activity.respond(params, 400, webPassBean);
                            }
                        });
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // Same denial path as the other bridges: open the settings page if the
                        // user chose not to be asked again, and always reply 400.
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(activity, permissions);
                            ToastUtils.show("请手动开启应用存储权限");
                        }
                        webPassBean.setMsg("未授权存储权限");
                        activity.respond(params, 400, webPassBean);
                    }
                });
    }
}
