package app.update;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.vector.update_app.HttpManager;

import core.common.base.support.net.NetworkConfig;

import cn.ixmevo.house.data.bean.update.NewVersionBean;
import cn.ixmevo.house.update.OkGoUpdateHttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the update server (NetworkConfig.updateUrl) for the version after the current one.
 * Answer: {"versionCode":"0.0.78","fileUrl":"http://.../0.0.77-0.0.78.patch"}; no versionCode or the current one = no update.
 */
public class VersionChecker {

    public VersionChecker(Application application) {
    }

    public void checkUpdate(String version, String deviceId, UpdateCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("version", version);
        params.put("device_id", deviceId);
        new OkGoUpdateHttpUtil().asyncGet(NetworkConfig.updateUrl, params, new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                NewVersionBean bean;
                try {
                    bean = new Gson().fromJson(result, NewVersionBean.class);
                } catch (JsonSyntaxException e) {
                    callback.onUpdateError(e.getMessage());
                    return;
                }
                if (bean != null && bean.versionCode() != null && !bean.versionCode().equals(version)) {
                    callback.onUpdateAvailable(bean);
                } else {
                    callback.onNoUpdate();
                }
            }

            @Override
            public void onError(String error) {
                callback.onUpdateError(error);
            }
        });
    }
}
