/*
 * Launch screen that first requests permissions, then runs the web bundle update check, and
 * finally opens WebViewActivity with the chosen address. onCreate calls checkInstallPermission;
 * its granted callback calls checkUpdate. The update listener stores the address in the static
 * AppConfig.webUrl, and navigateToWeb opens the web view on the UI thread, whichever thread
 * delivered the result.
 */
package cn.ixmevo.house.ui.splash;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;

import core.house.app.databinding.ActivitySplashBinding;
import core.house.app.launch.LaunchPermissionHelper;
import core.common.feature.listener.UpdateListener;
import core.house.base.mvvm.BaseActivity;
import core.house.base.mvvm.BaseViewModel;
import app.config.AppConfig;

import cn.ixmevo.house.R;
import cn.ixmevo.house.data.bean.update.NewVersionBean;
import cn.ixmevo.house.ui.web.WebViewActivity;
import cn.ixmevo.house.update.VueUpdateUtil;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

public class SplashActivity extends BaseActivity<BaseViewModel, ActivitySplashBinding> {

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)// 初始化沉浸式
                .fitsSystemWindows(false)
                .init();
        setContentView(R.layout.activity_splash);
        initWindow(true);
        // A brought-to-front launch means an existing task was resumed, so the splash closes
        // instead of running startup again over that session.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        checkInstallPermission();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void checkInstallPermission() {
        LaunchPermissionHelper.request(this, () -> {
            // 权限通过，继续流程
            checkUpdate();
        });
    }

    private void checkUpdate() {
        VueUpdateUtil vue = new VueUpdateUtil();
        vue.init(this, new UpdateListener() {
            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
                // If the update step fails, the default web address is stored as the fallback.
                AppConfig.webUrl = AppConfig.defaultWebUrl;
            }

            @Override
            public void onUpdateAvailable(NewVersionBean newVerBean) {
            }

            @Override
            public void onLoadUrl(String url) {
                AppConfig.webUrl = url;
                // onLoadUrl and onSuccess take the same path: store the address, then open the web
                // view.
                navigateToWeb();
            }

            @Override
            public void onSuccess(String url) {
                AppConfig.webUrl = url;
                navigateToWeb();
            }
        }).installVue();

    }

    private void navigateToWeb() {
        runOnUiThread(this::openWebView);
    }

    private void openWebView() {

        WebViewActivity.startWebView(this, AppConfig.webUrl, "");
        // The transition must be set straight after the activity is started for it to apply.
        overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
        // Finishing the splash means pressing back in the web view does not return here.
        finish();
    }
}
