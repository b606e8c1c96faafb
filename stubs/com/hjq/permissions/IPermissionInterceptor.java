// Stand-in for com.hjq.permissions.IPermissionInterceptor (XXPermissions): a hook run before permissions are asked for.
package com.hjq.permissions;

import android.content.Context;

import java.util.List;

public interface IPermissionInterceptor {

    void requestPermissions(Context context, List<String> permissions);
}
