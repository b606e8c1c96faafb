package core.house.base.support.util.common;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "house";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
