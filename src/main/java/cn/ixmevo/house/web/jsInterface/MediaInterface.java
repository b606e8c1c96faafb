/*
 * Lets the page in WebViewActivity pick images or video from the gallery, take a photo, and save
 * an image to the device. Each bridge method parses the page's JSON, asks for permission through
 * XXPermissions, then does the work and answers through activity.respond. Every answer carries the
 * unchanged params string, a status of 200 or 400, and a WebPassBean.DataBean payload. Permission,
 * picker and camera results all arrive later in callbacks, so the bridge method returns before any
 * answer is sent. Each call builds its own payload object, and only that call's callbacks use it.
 */
package cn.ixmevo.house.web.jsInterface;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;

import common.app.base.extra.tools.util.BeanUtil;
import common.app.base.extra.tools.util.DebugLogUtil;
import common.app.base.extra.tools.util.ResourceUtil;
import common.app.base.extra.tools.image.ImageEngineFactory;
import core.common.feature.device.permission.PermissionRationale;

import cn.ixmevo.house.data.bean.web.WebPassBean;
import cn.ixmevo.house.data.bean.web.WebReceiveBean;
import cn.ixmevo.house.model.LocalMediaExpand;
import cn.ixmevo.house.ui.web.WebViewActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activity it was built with; every permission request, picker launch and reply to the
 * page goes through that activity.
 */
public class MediaInterface implements Serializable {

    public static final String HEADER = "xj_media";
    private static final long serialVersionUID = -8163535484167277427L;
    /**
     * Serves as the Context for XXPermissions and PictureSelector, and as the channel back to the
     * page through respond.
     */
    private WebViewActivity activity;

    public MediaInterface(WebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void chooseMedia(String params) {
        // Parsing runs before the permission request, so a malformed string throws a Gson
        // JsonSyntaxException here and no permission prompt is shown.
        WebReceiveBean receiveBean = new Gson().fromJson(params, WebReceiveBean.class);
        // One payload object is shared by the denial, success and cancel paths; each of them sets
        // its own message before replying.
        WebPassBean.DataBean<LocalMediaExpand> webPassBean = new WebPassBean.DataBean<>();
        // Storage and camera are requested together, because the picker also offers a camera
        // entry. The text given to PermissionRationale says the permissions are for choosing,
        // shooting and uploading images.
        XXPermissions.with(activity).permission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                )
                .interceptor(new PermissionRationale("为您提供图片选取、拍摄上传功能"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // The gallery opens only when every requested permission was granted, so a
                        // partial grant sends nothing from this callback. It is posted through
                        // runOnUiThread so the picker always starts on the main thread, whichever
                        // thread delivered the callback.
                        if (allGranted) activity.runOnUiThread(() -> openGallery(receiveBean, webPassBean, params));
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // When the user chose not to be asked again, the system settings page for
                        // these permissions is opened and a toast asks for storage access to be
                        // enabled by hand. In either case the page gets a 400 reply.
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(activity, permissions);
                            ToastUtils.show("请手动开启应用存储权限");
                        }
                        webPassBean.setMsg("未授权存储权限");
                        activity.respond(params, 400, webPassBean);
                    }

                    // Builds and launches the picker. Two settings come from the request: the
                    // media type, and single or multiple selection from isMultipleChoose.
                    // Everything else is fixed here.
                    private void openGallery(WebReceiveBean receiveBean, WebPassBean.DataBean<LocalMediaExpand> webPassBean, String params) {
                        // Turns on preview, the camera entry, the image editor and compression,
                        // and shows originals at full size. closeAndroidQChangeVideoWH receives
                        // true only when the device is older than Android Q.
                        PictureSelector.create(activity).openGallery(receiveBean.getData().getMediaType())
                                .imageEngine(ImageEngineFactory.create())
                                .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                                .isWeChatStyle(true)
                                .isUseCustomCamera(false)
                                .isPageStrategy(true)
                                .setRecyclerAnimationMode(1)
                                .isWithVideoImage(true)
                                .isMaxSelectEnabledMask(true)
                                .setCustomCameraFeatures(259)
                                .imageSpanCount(4)
                                .isReturnEmpty(false)
                                .closeAndroidQChangeWH(true)
                                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                                .isAndroidQTransform(true)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isOriginalImageControl(true)
                                .isDisplayOriginalSize(true)
                                .isEditorImage(true)
                                .selectionMode(receiveBean.getData().isMultipleChoose() ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                                .isSingleDirectReturn(false)
                                .isPreviewImage(true)
                                .isPreviewVideo(true)
                                .isEnablePreviewAudio(true)
                                .isCamera(true)
                                .isZoomAnim(true)
                                .isCompress(true)
                                .minimumCompressSize(2000)
                                .compressQuality(100)
                                .synOrAsy(false)
                                .isCropDragSmoothToCenter(true)
                                .showCropFrame(false)
                                .showCropGrid(true)
                                .isOpenClickSound(false)
                                .cutOutQuality(90)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> list) {
                                        webPassBean.setMsg("选择成功");
                                        List<LocalMediaExpand> localMediaExpands = new ArrayList<>();
                                        list.forEach(localMedia -> {
                                            LocalMediaExpand localMediaExpand = new LocalMediaExpand();
                                            try {
                                                // Copies the picker's fields onto the expanded bean,
                                                // so the page gets them next to imagePath.
                                                BeanUtil.copyProperties(localMedia, localMediaExpand);
                                                // Prefer the cropped file, then the compressed one, then the original
                                                String imagePath = localMediaExpand.getRealPath();
                                                if (localMedia.isCompressed() && localMediaExpand.getCompressPath() != null) {
                                                    imagePath = localMediaExpand.getCompressPath();
                                                }
                                                // The crop check runs after the compression check,
                                                // so a file that is both cropped and compressed gets
                                                // its cut path. The real path is kept only when
                                                // neither applies or its path is null. Example:
                                                // compressPath "/c.jpg" and cutPath "/x.jpg" give
                                                // "/x.jpg"; compressed with compressPath null and
                                                // not cut gives the real path.
                                                if (localMedia.isCut() && localMediaExpand.getCutPath() != null) {
                                                    imagePath = localMediaExpand.getCutPath();
                                                }
                                                localMediaExpand.setImagePath(imagePath);
                                                localMediaExpands.add(localMediaExpand);
                                            } catch (Exception e) {
                                                ToastUtils.show(e.toString());
                                            }
                                        });
                                        webPassBean.setBeans(localMediaExpands);
                                        activity.respond(params, 200, webPassBean);
                                    }

                                    @Override
                                    public void onCancel() {
                                        // Closing the picker without choosing shows a toast and
                                        // sends the same message in a 400 reply, so the page
                                        // always gets an answer.
                                        ToastUtils.show("取消选择");
                                        webPassBean.setMsg("取消选择");
                                        activity.respond(params, 400, webPassBean);
                                    }
                                });
                    }
                });
    }

    @JavascriptInterface
    public void saveImageToGallery(String params) {
        WebReceiveBean<Object> receiveBean = new Gson().fromJson(params, new TypeToken<WebReceiveBean<Object>>() {
        }.getType());
        WebPassBean.DataBean<String> webPassBean = new WebPassBean.DataBean<>();
        XXPermissions.with(activity)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionRationale("为您提供图片下载保存功能"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // Decoding and saving run directly in the permission callback, without
                        // runOnUiThread, unlike the picker paths in this class.
                        Bitmap bitmap = DebugLogUtil.decodeImage(receiveBean.getData().getImg());
                        boolean success = DebugLogUtil.saveImage(activity, bitmap, receiveBean.getData().getImgName());
                        webPassBean.setSuccess(success);
                        // The save result sets both the payload's success flag and the status:
                        // true gives 200, false gives 400.
                        activity.respond(params, success ? 200 : 400, webPassBean);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(activity, permissions);
                            ToastUtils.show("请手动开启应用存储权限");
                        }
                        webPassBean.setMsg("未授权存储权限");
                        activity.respond(params, 400, webPassBean);
                    }
                });
    }

    @JavascriptInterface
    public void takePicture(String params) {
        WebPassBean.DataBean<LocalMediaExpand> webPassBean = new WebPassBean.DataBean<>();
        XXPermissions.with(activity)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionRationale("为您提供图片选取上传功能"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // Only storage is requested for this path. The camera opens through
                        // runOnUiThread so it starts on the main thread.
                        activity.runOnUiThread(() -> openCamera(webPassBean, params));
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(activity, permissions);
                            ToastUtils.show("请手动开启应用存储权限");
                        }
                        webPassBean.setMsg("未授权存储权限");
                        activity.respond(params, 400, webPassBean);
                    }

                    private void openCamera(WebPassBean.DataBean<LocalMediaExpand> webPassBean, String params) {
                        PictureSelector.create(activity)
                                .openCamera(PictureMimeType.ofImage())
                                .imageEngine(ImageEngineFactory.create())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> list) {
                                        webPassBean.setMsg("选择成功");
                                        List<LocalMediaExpand> localMediaExpands = new ArrayList<>();
                                        list.forEach(localMedia -> {
                                            LocalMediaExpand localMediaExpand = new LocalMediaExpand();
                                            try {
                                                BeanUtil.copyProperties(localMedia, localMediaExpand);
                                                // Reads the file at the real path into Base64
                                                // through ResourceUtil.toBase64, so the page gets
                                                // the photo's data and not only its path.
                                                localMediaExpand.setImageBase64(ResourceUtil.toBase64(localMediaExpand.getRealPath()));
                                                localMediaExpands.add(localMediaExpand);
                                            } catch (Exception e) {
                                                // A photo that fails to copy or encode is logged,
                                                // shown in a toast and dropped. The reply is still
                                                // 200, with whatever beans remain.
                                                e.printStackTrace();
                                                ToastUtils.show(e.toString());
                                            }
                                        });
                                        webPassBean.setBeans(localMediaExpands);
                                        activity.respond(params, 200, webPassBean);
                                    }

                                    @Override
                                    public void onCancel() {
                                        ToastUtils.show("取消选择");
                                        webPassBean.setMsg("取消选择");
                                        activity.respond(params, 400, webPassBean);
                                    }
                                });
                    }
                });
    }
}
