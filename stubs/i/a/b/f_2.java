// Stand-in for the web-view agent library WebViewActivity uses (not served; kept under its obfuscated names):
// puts an android.webkit.WebView into a parent view, loads pages and calls JavaScript functions in them.
package i.a.b;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class f_2 {

    private final Activity activity;
    private ViewGroup parent;
    private ViewGroup.LayoutParams layoutParams;
    private h_2 client;
    private WebView webView;
    private TextView errorView;

    private f_2(Activity activity) {
        this.activity = activity;
    }

    public static f_2 w(Activity activity) {
        return new f_2(activity);
    }

    public f_2 A(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        this.parent = parent;
        this.layoutParams = layoutParams;
        return this;
    }

    // a display option WebViewActivity turns off; this stand-in has nothing to turn on
    public f_2 F(boolean enabled) {
        return this;
    }

    public f_2 x(h_2 client) {
        this.client = client;
        return this;
    }

    public f_2 t(String url) {
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(client);
        errorView = new TextView(activity);
        errorView.setText("页面加载失败");
        errorView.setBackgroundColor(Color.WHITE);
        errorView.setVisibility(View.GONE);
        client.errorView = errorView;
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(webView);
        frame.addView(errorView);
        parent.addView(frame, layoutParams);
        webView.loadUrl(url);
        return this;
    }

    public WebView e() {
        return webView;
    }

    public View b() {
        return errorView;
    }

    public JsCaller c() {
        return new JsCaller();
    }

    public void m(String url) {
        webView.loadUrl(url);
    }

    public void q() {
        webView.reload();
    }

    public boolean h(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    // no file chooser here, so no request waits for a result
    public void f(int requestCode, int resultCode, Intent data) {
    }

    public void o() {
        webView.onPause();
    }

    public void p() {
        webView.onResume();
    }

    public void n() {
        parent.removeAllViews();
        webView.destroy();
    }

    public class JsCaller {
        // calls function(json) in the page, the JSON handed over as a string
        public void h(String function, String json) {
            webView.evaluateJavascript(function + "(" + JSONObject.quote(json) + ")", null);
        }
    }
}
