package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import b.b.i0;
import b.b.j0;
import b.o.a0;
import b.o.l_2;

import core.app.ui.Res;

/**
 * Binding for Res.Layout.stubLayout. It holds one RelativeLayout and three a0 stubs, all final and
 * set once.
 */
public abstract class StubLayoutBinding extends ViewDataBinding {
    @i0
    public final RelativeLayout relativeLayout;
    @i0
    public final a0 firstStub;
    @i0
    public final a0 secondStub;
    @i0
    public final a0 thirdStub;

    public StubLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout relativeLayout, a0 firstStub, a0 secondStub, a0 thirdStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.relativeLayout = relativeLayout;
        this.firstStub = firstStub;
        this.secondStub = secondStub;
        this.thirdStub = thirdStub;
    }

    @i0
    public static StubLayoutBinding inflate(@i0 LayoutInflater inflater) {
        // Passes the component from l_2.i() to the deprecated overload.
        return inflate(inflater, l_2.i());
    }

    @Deprecated
    @i0
    public static StubLayoutBinding inflate(@i0 LayoutInflater inflater, @j0 Object component) {
        // With no parent and attach false, the view is not added anywhere.
        return (StubLayoutBinding)inflateInternal(inflater, Res.Layout.stubLayout, null, false, component);
    }

    @i0
    public static StubLayoutBinding inflateAttach(@i0 LayoutInflater inflater, @j0 ViewGroup root, boolean attachRoot) {
        // When attachRoot is true, the inflated view is added to root.
        return inflateAttach(inflater, root, attachRoot, l_2.i());
    }

    @Deprecated
    @i0
    public static StubLayoutBinding inflateAttach(@i0 LayoutInflater inflater, @j0 ViewGroup root, boolean attachRoot, @j0 Object component) {
        return (StubLayoutBinding)inflateInternal(inflater, Res.Layout.stubLayout, root, attachRoot, component);
    }

    /**
     * The view should come from stubLayout, because the result is cast without a check.
     */
    public static StubLayoutBinding bind(@i0 View view) {
        return bind(view, l_2.i());
    }

    @Deprecated
    public static StubLayoutBinding bind(@i0 View view, @j0 Object component) {
        return (StubLayoutBinding)bind(component, view, Res.Layout.stubLayout);
    }
}
