package core.common.feature.device.permission;

import android.content.Context;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * Tells the user why the permissions are needed before they are asked for.
 */
public class PermissionRationale implements IPermissionInterceptor {

    private final String reason;

    public PermissionRationale(String reason) {
        this.reason = reason;
    }

    @Override
    public void requestPermissions(Context context, List<String> permissions) {
        ToastUtils.show(reason);
    }
}
