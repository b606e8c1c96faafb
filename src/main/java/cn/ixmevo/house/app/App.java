package cn.ixmevo.house.app;

import android.app.Application;

import app.activity.ActivityStack;

import com.hjq.toast.ToastUtils;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtils.init(this);
        ActivityStack.getInstance();
    }
}
