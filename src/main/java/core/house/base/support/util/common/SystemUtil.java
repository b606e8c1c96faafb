/*
 * Two static helpers over Android system services: one hands a URL to whatever activity handles
 * ACTION_VIEW, and the other puts plain text on the clipboard through the App singleton's context,
 * so callers need no Context.
 */
package core.house.base.support.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.ixmevo.house.app.App;

public class SystemUtil {

    public static void openBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
