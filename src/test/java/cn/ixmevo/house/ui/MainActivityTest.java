/*
 * Builds MainActivity and reads its data binding back from the content view to check the
 * full-screen flag, the layout root and the view model the binding holds. binding() also asserts
 * that the view model points at the given activity, so after recreate the same view model must
 * point at the new instance.
 */
package cn.ixmevo.house.ui;

import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import app.feature.tools.ToolboxViewModel;
import core.house.app.databinding.ActivityMainBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 14: the toolbox screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static ActivityMainBinding binding(MainActivity a) {
        // The first child of android.R.id.content is the root of the layout set as the content
        // view.
        View root = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        ActivityMainBinding b = DataBindingUtil.getBinding(root);
        assertSame(root, b.getRoot());
        assertSame(a, b.getViewModel().getActivity());
        return b;
    }

    /** MainActivity starts full screen showing activity_main; its binding holds the view model (kept on recreate), which holds the activity. */
    @Test
    public void startsWithBoundViewModel() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue((c.get().getWindow().getAttributes().flags & FLAG_FULLSCREEN) != 0);
        ToolboxViewModel vm = binding(c.get()).getViewModel();
        assertSame(vm, binding(c.recreate().get()).getViewModel());
    }
}
