package cn.ixmevo.house.ui.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;

/** Test helper: opens the web page host as the app does and reads what it passes to the page's functions. */
public final class WebHost {

    public static WebViewActivity start(String url) {
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        WebViewActivity.startWebView(from, url, "");
        return Robolectric.buildActivity(WebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The last JavaScript call, as "function(json)", waiting up to 5 s for one whose function is fn. */
    public static String lastJs(WebViewActivity activity, String fn) throws InterruptedException {
        String js = null;
        for (int i = 0; i < 500 && (js == null || !js.startsWith(fn + "(")); i++) {
            Thread.sleep(i == 0 ? 0 : 10);
            shadowOf(Looper.getMainLooper()).idle();
            js = shadowOf(WebViewActivity.getWebAgent(activity).e()).getLastEvaluatedJavascript();
        }
        return js;
    }

    /** The WebPassBean JSON the page's function fn got last. */
    public static JSONObject lastCall(WebViewActivity activity, String fn) throws Exception {
        String js = lastJs(activity, fn);
        return new JSONObject(new JSONArray("[" + js.substring(fn.length() + 1, js.length() - 1) + "]").getString(0));
    }

    /** A bridge call's argument: {"data":{...},"callback":{"callbackFunction":fn}}. */
    public static String msg(String fn, String data) {
        return "{\"data\":" + data + ",\"callback\":{\"callbackFunction\":\"" + fn + "\"}}";
    }
}
