package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import b.o.a0;
import b.o.l_2;

import core.app.ui.Res;

/**
 * Binding for Res.Layout.stubLayout. It holds one RelativeLayout and three a0 stubs, all final and
 * set once.
 */
public abstract class StubLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final a0 firstStub;
    @NonNull
    public final a0 secondStub;
    @NonNull
    public final a0 thirdStub;

    public StubLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout relativeLayout, a0 firstStub, a0 secondStub, a0 thirdStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.relativeLayout = relativeLayout;
        this.firstStub = firstStub;
        this.secondStub = secondStub;
        this.thirdStub = thirdStub;
    }

    @NonNull
    public static StubLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the component from l_2.i() to the deprecated overload.
        return inflate(inflater, l_2.i());
    }

    @Deprecated
    @NonNull
    public static StubLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attach false, the view is not added anywhere.
        return (StubLayoutBinding)inflateInternal(inflater, Res.Layout.stubLayout, null, false, component);
    }

    @NonNull
    public static StubLayoutBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachRoot) {
        // When attachRoot is true, the inflated view is added to root.
        return inflateAttach(inflater, root, attachRoot, l_2.i());
    }

    @Deprecated
    @NonNull
    public static StubLayoutBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachRoot, @Nullable Object component) {
        return (StubLayoutBinding)inflateInternal(inflater, Res.Layout.stubLayout, root, attachRoot, component);
    }

    /**
     * The view should come from stubLayout, because the result is cast without a check.
     */
    public static StubLayoutBinding bind(@NonNull View view) {
        return bind(view, l_2.i());
    }

    @Deprecated
    public static StubLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (StubLayoutBinding)bind(component, view, Res.Layout.stubLayout);
    }
}
