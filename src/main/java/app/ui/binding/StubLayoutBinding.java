/*
 * Declares the data-binding type for Res.Layout.stubLayout, whose three ViewStub areas are wrapped
 * in ViewStubProxy so each can be inflated on demand and checked later. Factory methods inflate
 * the layout on its own, inflate it into an optional parent, or bind an existing view. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.DataBindingUtil;

import core.app.ui.Res;

/**
 * Binding for Res.Layout.stubLayout. It holds one RelativeLayout and three ViewStubProxy stubs, all final and
 * set once.
 */
public abstract class StubLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final ViewStubProxy firstStub;
    @NonNull
    public final ViewStubProxy secondStub;
    @NonNull
    public final ViewStubProxy thirdStub;

    /**
     * Callers pass the stubs already wrapped; the subclass constructor decides which ViewStub
     * becomes which field.
     */
    public StubLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout relativeLayout, ViewStubProxy firstStub, ViewStubProxy secondStub, ViewStubProxy thirdStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.relativeLayout = relativeLayout;
        this.firstStub = firstStub;
        this.secondStub = secondStub;
        this.thirdStub = thirdStub;
    }

    @NonNull
    public static StubLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the component from DataBindingUtil.getDefaultComponent() to the deprecated overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StubLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and not attached, so the caller must add getRoot() to a
        // hierarchy.
        return (StubLayoutBinding)inflateInternal(inflater, Res.Layout.stubLayout, null, false, component);
    }

    @NonNull
    public static StubLayoutBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachRoot) {
        return inflateAttach(inflater, root, attachRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StubLayoutBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachRoot, @Nullable Object component) {
        // With attachRoot true the tree is added to root; with false, root is used only for layout
        // parameters, and a null root gives none.
        return (StubLayoutBinding)inflateInternal(inflater, Res.Layout.stubLayout, root, attachRoot, component);
    }

    public static StubLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StubLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base result, so the view must have been inflated from stubLayout.
        return (StubLayoutBinding)bind(component, view, Res.Layout.stubLayout);
    }
}
