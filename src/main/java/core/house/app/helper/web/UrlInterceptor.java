package core.house.app.helper.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.util.Arrays;

import core.house.base.support.util.common.LogUtil;

public class UrlInterceptor {

    /**
     * http(s) and file links stay in the page (false); other schemes (tel:, mailto:, app links) go to the system.
     */
    public static boolean intercept(Activity activity, String currentUrl, String url) {
        Uri uri = Uri.parse(url);
        if (Arrays.asList("http", "https", "file").contains(uri.getScheme())) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            LogUtil.d("no app for " + url);
        }
        return true;
    }
}
