/*
 * Inflates three layouts through their generated binding classes in four ways and checks that each
 * binding's root and fields are that layout's views. ways() checks where each root ended up; it
 * relies on v being set while its own arguments are evaluated. stub() inflates a ViewStub so that
 * its proxy can be checked. The second test follows the pending-bindings flag through
 * executePendingBindings and a stub inflation.
 */
package app.ui.binding;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import cn.ixmevo.house.R;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 15: the layout bindings. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    private LayoutInflater inf;
    private FrameLayout parent;
    /**
     * The root inflated for the bind() case; it is assigned inside the argument list of ways,
     * before ways checks it.
     */
    private View v;

    @Before
    public void setUp() {
        inf = LayoutInflater.from(RuntimeEnvironment.getApplication());
        parent = new FrameLayout(RuntimeEnvironment.getApplication());
    }

    /** Checks the roots of inflate, inflateAttach attached and not, and bind on an inflated view. */
    @SafeVarargs
    private <T extends ViewDataBinding> List<T> ways(T... b) {
        // The order matches each call site: inflate, inflateAttach with attach true, inflateAttach
        // with attach false, then bind.
        assertNull(b[0].getRoot().getParent());
        assertSame(parent, b[1].getRoot().getParent());
        assertNull(b[2].getRoot().getParent());
        assertSame(v, b[3].getRoot());
        return asList(b);
    }

    private View stub(ViewDataBinding b, int id) {
        // ViewStub.inflate swaps the stub for its layout and returns the new view, which the
        // stub's proxy binding must then hold as its root.
        return ((ViewStub) b.getRoot().findViewById(id)).inflate();
    }

    /** Each way of making a binding fills its fields with the layout's views; stubs bind through their proxies. */
    @Test
    public void bindingsHoldTheirLayoutsViews() {
        // All three loops share parent, so the attached roots from every layout pile up in it;
        // only the parent of each root is checked.
        for (ConstraintTextBinding b : ways(ConstraintTextBinding.inflate(inf), ConstraintTextBinding.inflateAttach(inf, parent, true),
                ConstraintTextBinding.inflateAttach(inf, parent, false), ConstraintTextBinding.bind(v = inf.inflate(R.layout.constraint_text_layout, null)))) {
            assertSame(b.getRoot(), b.constraintLayout);
            assertSame(b.getRoot().findViewById(R.id.textView), b.textView);
        }
        for (StubLayoutBinding b : ways(StubLayoutBinding.inflate(inf), StubLayoutBinding.inflateAttach(inf, parent, true),
                StubLayoutBinding.inflateAttach(inf, parent, false), StubLayoutBinding.bind(v = inf.inflate(R.layout.stub_layout, null)))) {
            assertSame(b.getRoot(), b.relativeLayout);
            assertSame(stub(b, R.id.firstStub), b.firstStub.getBinding().getRoot());
            // Stubs that were not inflated leave their proxy's binding null.
            assertNull(b.secondStub.getBinding());
            assertNull(b.thirdStub.getBinding());
        }
        for (ToolbarLayoutBinding b : ways(ToolbarLayoutBinding.inflate(inf), ToolbarLayoutBinding.inflateAttach(inf, parent, true),
                ToolbarLayoutBinding.inflateAttach(inf, parent, false), ToolbarLayoutBinding.bind(v = inf.inflate(R.layout.toolbar_layout, null)))) {
            assertSame(b.getRoot(), b.linearLayout);
            assertSame(b.getRoot().findViewById(R.id.toolbar), b.toolbar);
            assertSame(b.getRoot().findViewById(R.id.relativeLayout), b.relativeLayout);
            // In this layout, the stub whose id is secondStub is the one exposed as leftStub.
            assertSame(stub(b, R.id.secondStub), b.leftStub.getBinding().getRoot());
            assertNull(b.rightStub.getBinding());
        }
    }

    /** A rebind runs executeBindings; an inflated stub rebinds its container at once, and that reaches the stub's binding. */
    @Test
    public void rebindReachesInflatedStub() {
        ToolbarLayoutBinding b = ToolbarLayoutBinding.inflate(inf);
        // A fresh binding still has its first executeBindings queued.
        assertTrue(b.hasPendingBindings());
        b.executePendingBindings();
        assertFalse(b.hasPendingBindings());
        stub(b, R.id.secondStub);
        assertFalse(b.hasPendingBindings() || b.leftStub.getBinding().hasPendingBindings());
    }
}
