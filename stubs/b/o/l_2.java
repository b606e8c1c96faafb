package b.o;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.DataBinderMapperImpl;

/**
 * Stand-in for the data binding runtime's DataBindingUtil (not served): i() is the default component,
 * bind creates a layout's binding through the project's mapper.
 */
public class l_2 {
    public static k_2 i() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(Object bindingComponent, View root, int layoutId) {
        return (T) DataBinderMapperImpl.getDataBinder((k_2) bindingComponent, root, layoutId);
    }
}
