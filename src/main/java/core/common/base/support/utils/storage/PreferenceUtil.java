package core.common.base.support.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ixmevo.house.app.App;

public class PreferenceUtil {

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("house", Context.MODE_PRIVATE);
    }

    public static String get(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key, String def) {
        return get(key, def);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }
}
