/*
 * Exposes navigation and location functions to JavaScript running in a WebView. Each method
 * receives the page's request string and answers through activity.respond. The answer carries that
 * same string, a status of 200 for success or 400 for failure, and a data bean with a message and,
 * for location, the coordinates. The location methods first request fine-location permission with
 * a rationale. They respond only from the asynchronous permission and location callbacks, so the
 * JavaScript call returns before the answer arrives.
 */
package cn.ixmevo.house.web.jsInterface;

import android.Manifest;
import android.webkit.JavascriptInterface;

import core.common.base.support.utils.message.ToastUtil;
import core.common.feature.device.location.LocationManager;
import core.common.feature.device.permission.PermissionRationale;

import cn.ixmevo.house.data.bean.web.WebPassBean;
import cn.ixmevo.house.data.bean.web.WebReceiveBean;
import cn.ixmevo.house.ui.web.WebViewActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.List;

public class LocationInterface implements Serializable {

    public static final String HEADER = "xj_location";

    private static final long serialVersionUID = -7359155112276806813L;

    /**
     * Every response goes back through this activity, which is also the context for permission
     * requests and map navigation.
     */
    WebViewActivity activity;

    public LocationInterface(WebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void goToNavigation(String jsonBean) {
        // The request is parsed as WebReceiveBean<Object>, and its data part supplies the
        // longitude, latitude and address.
        WebReceiveBean receiveBean = new Gson().fromJson(jsonBean, new TypeToken<WebReceiveBean<
                Object>>() {
        }.getType());
        // A false result from navigate is answered with 400 and a message that no map app was
        // detected.
        if (LocationManager.navigate(activity, receiveBean.getData().getLongitude(), receiveBean
                .getData().getLatitude(), receiveBean.getData().getAddress())) {
            activity.respond(jsonBean, 200, new WebPassBean.DataBean<>().setMsg("跳转成功"));
        } else {
            activity.respond(jsonBean, 400, new WebPassBean.DataBean<>().setMsg("未检测到手机地图软件"));
        }
    }

    @JavascriptInterface
    public void location(String data) {

        // One bean is shared by all callbacks of this call, so its message and coordinates are
        // filled in by whichever callback fires.
        WebPassBean.DataBean bean = new WebPassBean.DataBean<>();
        //做好权限申请工作
        XXPermissions.with(activity)
                .permission(Manifest.permission
                        .ACCESS_FINE_LOCATION)
                .interceptor(new PermissionRationale
                        ("为您提供周边信息查询功能"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean isNeverAsk) {
                        // When the user chose never to ask again, the system permission page is
                        // opened and a toast asks for manual enabling. In either case the page
                        // gets a 400 response.
                        if (isNeverAsk) {
                            XXPermissions.startPermissionActivity(activity, permissions);
                            ToastUtils.show("请手动开启应用位置权限");
                        }
                        bean.setMsg("未授权定位权限");
                        activity.respond(data, 400, bean);
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean isAllGranted) {

                        // Set before locating, so a successful fix keeps this message alongside
                        // the coordinates, while a failure overwrites it with the reason.
                        bean.setMsg("定位开启成功");
                        // Uses requestLocation, whereas startLocal calls startLocation with an
                        // extra flag.
                        LocationManager.getInstance().requestLocation(new LocationManager.LocationCallback() {
                            @Override
                            public void onLocated(Double longitude, Double latitude) {
                                bean.setCurLatitude(latitude);
                                bean.setCurLongitude(longitude);
                                activity.respond(data, 200, bean);
                            }

                            @Override
                            public void onFailed(String reason) {
                                bean.setMsg(reason);
                                activity.respond(data, 400, bean);
                                ToastUtil.show("定位权限获取失败," +
                                        "错误原因：" + reason);
                            }
                        });
                    }
                });
    }

    @JavascriptInterface
    public void startLocal(String data) {
        // Same permission flow as location; only the LocationManager call differs.
        WebPassBean.DataBean bean = new WebPassBean.DataBean<>();
        //做好权限申请工作
        XXPermissions.with(activity)
                .permission(Manifest.permission
                        .ACCESS_FINE_LOCATION)
                .interceptor(new PermissionRationale
                        ("为您提供周边信息查询功能"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean isNeverAsk) {
                        if (isNeverAsk) {
                            XXPermissions.startPermissionActivity(activity, permissions);
                            ToastUtils.show("请手动开启应用位置权限");
                        }
                        bean.setMsg("未授权定位权限");
                        activity.respond(data, 400, bean);
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean isAllGranted) {

                        bean.setMsg("定位开启成功");
                        // Every onLocated call sends its own 200 response carrying the same
                        // request string.
                        LocationManager.getInstance().startLocation(new LocationManager.LocationCallback() {
                            @Override
                            public void onLocated(Double longitude, Double latitude) {
                                bean.setCurLatitude(latitude);
                                bean.setCurLongitude(longitude);
                                activity.respond(data, 200, bean);
                            }

                            @Override
                            public void onFailed(String reason) {
                                bean.setMsg(reason);
                                activity.respond(data, 400, bean);
                                ToastUtil.show("定位权限获取失败," +
                                        "错误原因：" + reason);
                            }
                        }, Boolean.FALSE);
                    }
                });
    }

    @JavascriptInterface
    public void stopLocal(String data) {

        // Stops location and answers 200 without checking whether location was running.
        LocationManager.getInstance().stopLocation();

        activity.respond(data, 200, new WebPassBean.DataBean<>()
                .setMsg("定位关闭成功"));
    }


}
