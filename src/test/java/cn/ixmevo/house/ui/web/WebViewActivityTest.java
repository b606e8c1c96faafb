/*
 * Runs WebViewActivity under Robolectric, started through WebHost on a fixed https page, and
 * checks what it does with its WebView. The tests cover the JavaScript bridges it registers and
 * the page functions it calls for responses, bus events and a saved push path. They also cover its
 * handling of links and the back key, its options menu and the long-press menu on images. Page
 * calls are read back with WebHost.lastCall, which waits on the main looper, and hand-offs to the
 * system are read as started intents from the activity shadow.
 */
package cn.ixmevo.house.ui.web;

import static android.webkit.WebView.HitTestResult.IMAGE_TYPE;
import static android.webkit.WebView.HitTestResult.UNKNOWN_TYPE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowWebView.createHitTestResult;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import cn.ixmevo.house.R;
import cn.ixmevo.house.app.AppStartTest;
import cn.ixmevo.house.data.bean.web.WebPassBean;
import cn.ixmevo.house.web.jsInterface.CommonInterface;
import core.common.base.support.utils.storage.PreferenceUtil;
import core.house.app.event.EventKeys;
import core.house.base.support.bus.RxBus;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4, 5, 6, 11: the web page host, its bridges, menus and image long-press. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    static final String URL = "https://h.example/app/index.html";
    WebViewActivity a;
    WebView web;

    @Before
    public void setUp() {
        a = WebHost.start(URL);
        // getWebAgent(a).e() is the WebView the activity loads into; its shadow records loads,
        // bridges, scripts and reloads.
        web = WebViewActivity.getWebAgent(a).e();
    }

    /** The url loads with the five bridges on the page, and respond() answers the page's callbackFunction. */
    @Test
    public void loadsPageWithBridgesAndResponds() throws Exception {
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("xj_common") instanceof CommonInterface);
        for (String n : new String[]{"location", "media", "voice", "upload"}) {
            assertNotNull(shadowOf(web).getJavascriptInterface("xj_" + n));
        }
        // The answer carries the status, the data bean and, as callbackData, the callback object
        // from the message.
        a.respond(WebHost.msg("onDone", "{}"), 200, new WebPassBean.DataBean<>().setMsg("ok"));
        JSONObject r = WebHost.lastCall(a, "onDone");
        assertEquals(200, r.getInt("status"));
        assertEquals("ok", r.getJSONObject("data").getString("msg"));
        assertEquals("onDone", r.getJSONObject("callbackData").getString("callbackFunction"));
    }

    /** A JS_CALLBACK event (until the host is destroyed) and a saved push jump path (once the page finishes, then cleared) call page functions. */
    @Test
    public void callsEventAndNoticeFunctions() throws Exception {
        RxBus.getDefault().post(EventKeys.JS_CALLBACK, "onEvent");
        // A call triggered from the bus is answered with status 0.
        assertEquals(0, WebHost.lastCall(a, "onEvent").getInt("status"));
        PreferenceUtil.putString("notice_jump_path", "goNotice");
        // The page-finished callback is called by hand, since that is when the saved path is
        // turned into a call.
        shadowOf(web).getWebViewClient().onPageFinished(web, URL);
        assertNotNull(WebHost.lastCall(a, "goNotice"));
        assertEquals("", PreferenceUtil.getString("notice_jump_path", "x"));
        assertEquals(0, shadowOf(web).getReloadInvocations());
        a.onDestroy();
        RxBus.getDefault().post(EventKeys.JS_CALLBACK, "late");
        // After onDestroy the event is not acted on, so the last evaluated script does not call
        // late.
        assertFalse(shadowOf(web).getLastEvaluatedJavascript().startsWith("late"));
    }

    /** A link intent loads scheme://host/path; tel: goes to the system, https stays; back twice in 3 s finishes. */
    @Test
    public void handlesLinksAndBack() {
        a.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://h.example/p/q?x=1#f")));
        // The query and fragment are dropped, while the scheme, host and path are kept.
        assertEquals("https://h.example/p/q", shadowOf(web).getLastLoadedUrl());
        WebViewClient c = shadowOf(web).getWebViewClient();
        // true means the WebView does not load the link; the dial link is sent out as an intent
        // instead.
        assertTrue(c.shouldOverrideUrlLoading(web, "tel:10086"));
        assertEquals("tel:10086", shadowOf(a).getNextStartedActivity().getDataString());
        assertFalse(c.shouldOverrideUrlLoading(web, "https://h.example/b"));
        // The first press only shows the toast; the second follows at once, well within 3 s.
        a.onBackPressed();
        assertEquals(a.getString(R.string.pressed_login_out), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** Job 5: share, open in browser, copy link, refresh and home. */
    @Test
    public void menuItems() {
        shadowOf(a).clickMenuItem(R.id.actionbar_share);
        // Share goes through a chooser, so the send intent is the chooser's EXTRA_INTENT; its text
        // is the page URL twice, separated by a space.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(URL + " " + URL, send.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(a).clickMenuItem(R.id.actionbar_open);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(URL, view.getDataString());
        shadowOf(a).clickMenuItem(R.id.actionbar_copy_link);
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(URL, cm.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(a).clickMenuItem(R.id.actionbar_web_view_refresh);
        // Refresh reloads exactly once; setUp and the earlier items made no reload.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }

    /** Job 6: long press on an image: preview; share and save need the storage permission, then save writes it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageLongPress() throws Exception {
        // A hit that is not an image leaves the long press unhandled.
        shadowOf(web).setHitTestResult(createHitTestResult(UNKNOWN_TYPE, null));
        assertFalse(longPress());
        // A data: URL keeps the image offline, and the NATIVE graphics mode lets the bitmap be
        // really decoded and encoded.
        String img = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
        shadowOf(web).setHitTestResult(createHitTestResult(IMAGE_TYPE, img));
        // Item 0 opens the preview, and the menu has three items. pick always long-presses anew,
        // so items 1 and 2 below are share and save.
        AlertDialog menu = pick(0);
        assertEquals(3, menu.getListView().getCount());
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertEquals(img, shadowOf((WebView) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
        // This matches the naming in FileUtil.writeImage, with the image URL as the name.
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/" + Integer.toHexString(img.hashCode()) + ".png");
        PermissionsRequest asked = null;
        for (int which = 1; which <= 2; which++) {
            pick(which);
            // Each pick must make a new request, so the last request differs from the one seen in
            // the round before.
            assertNotSame(asked, asked = shadowOf(a).getLastRequestedPermission());
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        }
        // Robolectric records the permission request as a started activity; only one such intent
        // is left, and no share intent was started.
        assertTrue(shadowOf(a).getNextStartedActivity().getAction().endsWith("REQUEST_PERMISSIONS"));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(file.exists());
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pick(2);
        // The file appears asynchronously, so the test waits up to about 5 s for it to have
        // content.
        for (int i = 0; i < 500 && file.length() == 0; i++) Thread.sleep(10);
        byte[] png = Files.readAllBytes(file.toPath());
        // The saved PNG decodes back to a bitmap one pixel wide.
        assertEquals(1, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
        pick(1);
        // nextStarted idles the looper until the chooser has been started; the shared stream is a
        // content URI of the app's file provider.
        Intent share = AppStartTest.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("cn.ixmevo.house.fileprovider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    private AlertDialog pick(int which) {
        assertTrue(longPress());
        // The latest dialog is the menu that this long press just showed.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getListView().performItemClick(null, which, 0);
        return d;
    }

    private boolean longPress() {
        return shadowOf(web).getOnLongClickListener().onLongClick(web);
    }
}
