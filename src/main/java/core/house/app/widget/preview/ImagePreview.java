package core.house.app.widget.preview;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

public class ImagePreview {

    /**
     * Shows the image full screen; back closes it.
     */
    public static void show(Context context, String thumbUrl, String url) {
        WebView webView = new WebView(context);
        webView.getSettings().setAllowFileAccess(true);
        webView.loadUrl(url);
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(webView);
        dialog.show();
    }
}
