/*
 * Declares the data-binding type for Res.Layout.toolbarLayout. It gives callers a RelativeLayout,
 * a LinearLayout, the AppCompat Toolbar and two ViewStubProxy wrappers for the left and right stub
 * areas. The static factories inflate the layout on its own or into a parent, or bind a view that
 * already holds it. Each overload without a component fetches
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated overload.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.DataBindingUtil;

import core.app.ui.Res;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewStubProxy leftStub;
    @NonNull
    public final ViewStubProxy rightStub;

    /**
     * All five view fields are final, so they are fixed once the subclass constructor has mapped
     * the inflated views.
     */
    public ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout relativeLayout, LinearLayout linearLayout, Toolbar toolbar, ViewStubProxy leftStub, ViewStubProxy rightStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.relativeLayout = relativeLayout;
        this.linearLayout = linearLayout;
        this.toolbar = toolbar;
        this.leftStub = leftStub;
        this.rightStub = rightStub;
    }

    @NonNull
    public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the component from DataBindingUtil.getDefaultComponent() to the deprecated overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller must add getRoot() to a hierarchy.
        return (ToolbarLayoutBinding)inflateInternal(inflater, Res.Layout.toolbarLayout, null, false, component);
    }

    @NonNull
    public static ToolbarLayoutBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachRoot) {
        return inflateAttach(inflater, root, attachRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolbarLayoutBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachRoot, @Nullable Object component) {
        // With attachRoot true the tree joins root; with false, root only supplies layout
        // parameters.
        return (ToolbarLayoutBinding)inflateInternal(inflater, Res.Layout.toolbarLayout, root, attachRoot, component);
    }

    public static ToolbarLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires a view inflated from toolbarLayout.
        return (ToolbarLayoutBinding)bind(component, view, Res.Layout.toolbarLayout);
    }
}
