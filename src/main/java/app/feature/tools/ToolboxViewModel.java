package app.feature.tools;

import android.app.Activity;

import core.house.base.mvvm.BaseViewModel;

public class ToolboxViewModel extends BaseViewModel {
    private Activity activity;

    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
