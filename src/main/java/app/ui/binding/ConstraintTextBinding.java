package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import b.b.i0;
import b.b.j0;
import b.o.l_2;

import core.app.ui.Res;

/**
 * Binding for Res.Layout.constraintTextLayout. It holds a ConstraintLayout root and one TextView,
 * both final.
 */
public abstract class ConstraintTextBinding extends ViewDataBinding {
    @i0
    public final ConstraintLayout constraintLayout;
    @i0
    public final TextView textView;

    public ConstraintTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintLayout, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.textView = textView;
    }

    @i0
    public static ConstraintTextBinding inflate(@i0 LayoutInflater inflater) {
        // Passes the component from l_2.i() to the deprecated overload.
        return inflate(inflater, l_2.i());
    }

    @Deprecated
    @i0
    public static ConstraintTextBinding inflate(@i0 LayoutInflater inflater, @j0 Object component) {
        // A null parent and false attach keep the view detached.
        return (ConstraintTextBinding)inflateInternal(inflater, Res.Layout.constraintTextLayout, null, false, component);
    }

    @i0
    public static ConstraintTextBinding inflateAttach(@i0 LayoutInflater inflater, @j0 ViewGroup root, boolean attachRoot) {
        // When attachRoot is true, the inflated view is added to root.
        return inflateAttach(inflater, root, attachRoot, l_2.i());
    }

    @Deprecated
    @i0
    public static ConstraintTextBinding inflateAttach(@i0 LayoutInflater inflater, @j0 ViewGroup root, boolean attachRoot, @j0 Object component) {
        return (ConstraintTextBinding)inflateInternal(inflater, Res.Layout.constraintTextLayout, root, attachRoot, component);
    }

    /**
     * The view should come from constraintTextLayout, because the result is cast without a check.
     */
    public static ConstraintTextBinding bind(@i0 View view) {
        return bind(view, l_2.i());
    }

    @Deprecated
    public static ConstraintTextBinding bind(@i0 View view, @j0 Object component) {
        return (ConstraintTextBinding)bind(component, view, Res.Layout.constraintTextLayout);
    }
}
