/*
 * Hosts the app's web UI in the component held by webAgent. Native features are exposed to page
 * script through five JavaScript interfaces, and results go back by calling named JS functions
 * through webAgent.c().h. The start URL and title come from intent extras. Deep-link data in the
 * launch intent or a new intent is rebuilt and passed to webAgent. After each page finishes, a
 * pending push jump path saved by PopupPushActivity is sent to the page once and then cleared.
 * Lifecycle calls are forwarded to webAgent, and the RxBus subscription lives from onCreate to
 * onDestroy.
 */
package cn.ixmevo.house.ui.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.hutool.core.util.StrUtil;
import core.house.app.event.EventKeys;
import core.house.app.helper.permission.PermissionUtil;
import core.house.app.helper.web.UrlInterceptor;
import core.house.app.widget.preview.ImagePreview;
import core.house.base.support.bus.RxBus;
import core.house.base.support.util.common.LogUtil;
import core.house.base.support.util.common.ShareUtil;
import core.house.base.support.util.common.SystemUtil;
import core.house.base.support.util.file.FileUtil;
import core.common.base.support.utils.storage.PreferenceUtil;

import cn.ixmevo.house.R;
import cn.ixmevo.house.data.bean.web.WebPassBean;
import cn.ixmevo.house.data.bean.web.WebReceiveBean;
import cn.ixmevo.house.web.jsInterface.CommonInterface;
import cn.ixmevo.house.web.jsInterface.LocationInterface;
import cn.ixmevo.house.web.jsInterface.MediaInterface;
import cn.ixmevo.house.web.jsInterface.UploadInterface;
import cn.ixmevo.house.web.jsInterface.VoiceInterface;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import i.a.b.f_2;
import i.a.b.h_2;

import io.reactivex.disposables.Disposable;

public class WebViewActivity extends AppCompatActivity {

    /**
     * Falls back to the URL when the launcher gave no title; used as the prefix of the shared
     * text.
     */
    private String title;
    /**
     * Start address from the intent; it is loaded at setup and passed to UrlInterceptor as the
     * current page.
     */
    private String url;
    /**
     * Time of the last back press that showed the exit toast. It starts at zero, so the first
     * press always shows the toast.
     */
    private long lastBackPressTime;
    private f_2 webAgent;
    private Disposable jsCallback;

    private h_2 webViewClient = new h_2() {

        // Returns UrlInterceptor's decision for each requested url, with the activity's start url
        // as context.
        @Override
        public boolean a(String url) {
            return UrlInterceptor.intercept(WebViewActivity.this, WebViewActivity.this.url, url);
        }

        @Override
        public void b(WebView webView, String url) {
            super.b(webView, url);
            if (webAgent.b() != null && webAgent.b().getVisibility() == View.VISIBLE) {
                webAgent.q();
            }
            // A non-empty stored jump path means a push notification was opened; it is checked
            // after every page finishes.
            if (StrUtil.isNotBlank(PreferenceUtil.getString("notice_jump_path", ""))){
                runOnUiThread(this::sendNoticeJump);
                // Clearing the key stops later page loads from sending the same path again.
                PreferenceUtil.putString("notice_jump_path", "");
            }

        }

        // 推送跳转页面事件
        private void sendNoticeJump(){
            // The stored path is passed as the function name, with an empty WebPassBean serialized
            // as the argument.
            webAgent.c().h(PreferenceUtil.getString("notice_jump_path", ""), new Gson().toJson(new WebPassBean()));
        }

    };

    private void handleIntent(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            try {
                String str_url = data.getScheme() + "://" + data.getHost() + data.getPath();
                webAgent.m(str_url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded, so requests started through webAgent receive their
        // outcome.
        webAgent.f(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        ImmersionBar.with(this).statusBarColor(R.color.colorTheme).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init();
        // The extras must be read before initWebView, because the agent is built with url;
        // handleIntent runs last because it needs webAgent.
        readIntentExtras();
        initWebView();
        observeEvents();
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void observeEvents() {
        // Each JS_CALLBACK event carries a JS function name. The call moves to the UI thread
        // because WebView calls must run there.
        jsCallback = RxBus.getDefault().toObservable(EventKeys.JS_CALLBACK, String.class).subscribe(functionName -> {
            runOnUiThread(() -> callJsFunction(functionName));
        });
    }

    /**
     * Parses the page's original message to recover its callback info, wraps the status code and
     * data in a WebPassBean, and sends it on the UI thread; msgRaw must be JSON matching
     * WebReceiveBean.
     */
    public void respond(String msgRaw, int code, WebPassBean.DataBean callbackData) {
        WebReceiveBean msg = new Gson().fromJson(msgRaw, WebReceiveBean.class);
        WebPassBean back = new WebPassBean();
        back.setStatus(code);
        back.setData(callbackData);
        back.setCallbackData(msg.getCallback());
        runOnUiThread(() -> {
            sendCallback(back);
        });
    }

    private void sendCallback(WebPassBean back) {
        // The function to call comes from the callback info echoed back from the request, and the
        // whole bean is serialized as its argument.
        webAgent.c().h(back.callbackData.getCallbackFunction(), new Gson().toJson(back));
    }

    private void callJsFunction(String functionName) {
        webAgent.c().h(functionName, new Gson().toJson(new WebPassBean()));
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
        }
    }

    private void initWebView() {
        LinearLayout ll_web = findViewById(R.id.ll_web_view);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Builds the agent inside ll_web, filling its parent, with webViewClient and the start
        // url; afterwards webAgent.e() is used as the WebView.
        webAgent = f_2.w(this).A(ll_web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).F(false).x(webViewClient).t(url);
        webAgent.e().getSettings().setAllowFileAccess(true);
        webAgent.e().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // These names become global objects in page script, for example window.xj_common.
        webAgent.e().addJavascriptInterface(new CommonInterface(this), "xj_common");
        webAgent.e().addJavascriptInterface(new LocationInterface(this), "xj_location");
        webAgent.e().addJavascriptInterface(new MediaInterface(this), "xj_media");
        webAgent.e().addJavascriptInterface(new VoiceInterface(this), "xj_voice");
        webAgent.e().addJavascriptInterface(new UploadInterface(this), "xj_upload");
        // 不使用os自带方法，使用自定义长按
        webAgent.e().setOnLongClickListener(this::onImageLongPress);
    }

    private boolean onImageLongPress(View view) {
        // Returning true consumes the long press so the system menu does not appear; false for
        // non-images lets the default handling run.
        return showImageMenu();
    }

    /**
     * Static accessor that lets other classes reach this activity's agent.
     */
    public static f_2 getWebAgent(WebViewActivity webViewActivity) {
        return webViewActivity.webAgent;
    }

    /**
     * 监听图片长按事件，显示自定义菜单
     */
    private boolean showImageMenu() {
        WebView.HitTestResult result = webAgent.e().getHitTestResult();
        // Only plain images and linked images open the menu.
        if (result.getType() != WebView.HitTestResult.IMAGE_TYPE && result.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)
            return false;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(new String[]{"查看大图", "发送给朋友", "保存到相册"}, (dialog, which) -> {
            handleImageAction(result, dialog, which);
        }).show();
        return true;
    }

    private void handleImageAction(WebView.HitTestResult result, DialogInterface dialog, int which) {
        // For both image hit types, getExtra holds the image address; it is passed as both
        // arguments to the preview and to the save call.
        String imageUrl = result.getExtra();
        // which is the item index, in the order of the array in showImageMenu: 0 view, 1 share, 2
        // save.
        switch (which) {
            case 0:
                ImagePreview.show(this, imageUrl, imageUrl);
                break;
            case 1:
                // When the check returns false, nothing happens and the user has to pick the item
                // again.
                if (!PermissionUtil.check(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    return;
                }
                ShareUtil.shareImage(this, imageUrl);
                break;
            case 2:
                if (!PermissionUtil.check(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    return;
                }
                FileUtil.saveImage(this, imageUrl, imageUrl);
                break;
        }
    }

    public static void startWebView(Context ctx, String url, String title) {
        LogUtil.d("loadUrl:" + url);
        // A null or empty url is ignored without starting anything; an empty title is replaced by
        // the url.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(ctx, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", (TextUtils.isEmpty(title) ? url : title));
            ctx.startActivity(intent);
        }
    }
    public static void startWebViewWithPerm(Context ctx, String url, String title, Boolean smsPerResult) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(ctx, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", (TextUtils.isEmpty(title) ? url : title));
            // Same as startWebView, plus the initPerm extra.
            intent.putExtra("initPerm", smsPerResult);
            ctx.startActivity(intent);
        }
    }
    @Override
    public void onBackPressed() {
        // Two presses within 3000 ms exit. A press at 10,000 ms shows the toast; a press at 12,500
        // ms exits. A press at 14,000 ms instead shows the toast again and restarts the window.
        if (!(lastBackPressTime + 3000 > System.currentTimeMillis())) {
            ToastUtils.show(getResources().getString(R.string.pressed_login_out));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finishWithTransition();
        }
    }

    public void finishWithTransition() {
        supportFinishAfterTransition();
    }

    @Override
    public void onPause() {
        super.onPause();
        webAgent.o();
    }

    @Override
    public void onResume() {
        super.onResume();
        webAgent.p();
    }

    @Override
    public void onDestroy() {
        // The subscription is disposed before the agent is torn down, so no JS call is queued
        // against a destroyed web view.
        jsCallback.dispose();
        webAgent.n();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any non-default font scale is reset by calling the overridden getResources.
        if (newConfig.fontScale != 1) {// 非默认值
            getResources();
        }
    }

    @Override
    public Resources getResources() {
        // Every call resets the configuration to defaults, which pins fontScale to 1, so native
        // text ignores the system font size setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();// 设置默认
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // webAgent gets the key first; an unhandled back key goes to the double-press exit check.
        if (webAgent.h(keyCode, event)) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_menu, menu);
        return true;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share, browser and copy actions use the page currently shown, not the start url; the
        // shared text is the title, a space, then that address.
        switch (item.getItemId()) {
            case android.R.id.home:
                finishWithTransition();
                break;
            case R.id.actionbar_share:
                ShareUtil.shareText(this, title + " " + webAgent.e().getUrl());
                break;
            case R.id.actionbar_open:
                SystemUtil.openBrowser(this, webAgent.e().getUrl());
                break;
            case R.id.actionbar_copy_link:
                SystemUtil.copyText(webAgent.e().getUrl());
                break;
            case R.id.actionbar_web_view_refresh:
                webAgent.q();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
