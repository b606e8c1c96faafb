// Stand-in for the web-view agent library's WebViewClient (not served; kept under its obfuscated names):
// a(url) decides whether a link is taken from the page, b(view, url) is told when a page finishes;
// a failed page shows the agent's error view, the next page started hides it.
package i.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class h_2 extends WebViewClient {

    View errorView;

    public boolean a(String url) {
        return false;
    }

    public void b(WebView view, String url) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return a(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        b(view, url);
    }
}
