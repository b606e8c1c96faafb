/*
 * Opened when the user taps an Alibaba Cloud push notification in the system tray. It saves the
 * notification's jump path in preferences under notice_jump_path and restarts the app at
 * SplashActivity. WebViewActivity reads that key after a page loads, sends the path to the page,
 * and clears it.
 */
package cn.ixmevo.house.ui.push;

import android.content.Intent;
import android.os.Bundle;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONUtil;
import core.house.base.support.util.common.LogUtil;
import core.common.base.support.utils.storage.PreferenceUtil;

import cn.ixmevo.house.data.bean.push.AliPushBean;
import cn.ixmevo.house.ui.splash.SplashActivity;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.google.gson.Gson;

import java.util.Map;

public class PopupPushActivity extends AndroidPopupActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    // 处理阿里云发送到系统通知栏的通知
    @Override
    public void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        LogUtil.d("OnMiPushSysNoticeOpened, title: " + title + ", content: " + summary +
                ", extMap: " + extraMap);
        // 解析保存跳转页面
        AliPushBean aliPushBean = new Gson().fromJson(JSONUtil.toJsonStr(extraMap), AliPushBean.class) ;
        // A blank path is not written, so any value already pending stays as it is.
        if (StrUtil.isNotBlank(aliPushBean.getJumpPath())){
            PreferenceUtil.putString("notice_jump_path", aliPushBean.getJumpPath());
        }
        Intent launcher = new Intent(this, SplashActivity.class);
        startActivity(launcher);
        // Finishing right away means this activity only forwards the tap and leaves nothing on the
        // back stack.
        finish();
    }
}
