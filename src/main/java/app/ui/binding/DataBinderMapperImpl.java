package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import b.o.k_2;

import cn.ixmevo.house.R;
import core.app.ui.Res;
import core.house.app.databinding.ActivityMainBinding;
import core.house.app.databinding.ActivitySplashBinding;

/**
 * Layout-to-binding mapper (what the data binding compiler would generate).
 */
public class DataBinderMapperImpl {
    public static ViewDataBinding getDataBinder(k_2 component, View view, int layoutId) {
        if (layoutId == Res.Layout.constraintTextLayout) return new ConstraintTextBindingImpl(component, view);
        if (layoutId == Res.Layout.stubLayout) return new StubLayoutBindingImpl(component, view);
        if (layoutId == Res.Layout.toolbarLayout) return new ToolbarLayoutBindingImpl(component, view);
        if (layoutId == R.layout.activity_main) return new ActivityMainBinding(component, view);
        if (layoutId == R.layout.activity_splash) return new ActivitySplashBinding(component, view);
        return null;
    }
}
