package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixmevo.house.R;
import core.app.ui.Res;
import core.house.app.databinding.ActivityMainBinding;
import core.house.app.databinding.ActivitySplashBinding;

/**
 * Layout-to-binding mapper (what the data binding compiler would generate).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == Res.Layout.constraintTextLayout) return new ConstraintTextBindingImpl(component, view);
        if (layoutId == Res.Layout.stubLayout) return new StubLayoutBindingImpl(component, view);
        if (layoutId == Res.Layout.toolbarLayout) return new ToolbarLayoutBindingImpl(component, view);
        if (layoutId == R.layout.activity_main) return new ActivityMainBinding(component, view);
        if (layoutId == R.layout.activity_splash) return new ActivitySplashBinding(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // the tag the activity layouts' roots carry; the other layouts are bound by their own id
        if ("layout/activity_main_0".equals(tag)) return R.layout.activity_main;
        if ("layout/activity_splash_0".equals(tag)) return R.layout.activity_splash;
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
