/*
 * Declares the data-binding type for Res.Layout.constraintTextLayout and exposes its root
 * ConstraintLayout and a TextView as final fields, which the subclass constructor sets. The static
 * factories either inflate that layout, optionally into a parent, or bind a view that already
 * holds it. The forms without a component fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated forms that take an explicit component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import core.app.ui.Res;

public abstract class ConstraintTextBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final TextView textView;

    public ConstraintTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintLayout, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.textView = textView;
    }

    @NonNull
    public static ConstraintTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the component from DataBindingUtil.getDefaultComponent() to the deprecated overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ConstraintTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // view hierarchy itself.
        return (ConstraintTextBinding)inflateInternal(inflater, Res.Layout.constraintTextLayout, null, false, component);
    }

    @NonNull
    public static ConstraintTextBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachRoot) {
        return inflateAttach(inflater, root, attachRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ConstraintTextBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachRoot, @Nullable Object component) {
        // With attachRoot true the inflated tree is added to root; with false, root only supplies
        // layout parameters.
        return (ConstraintTextBinding)inflateInternal(inflater, Res.Layout.constraintTextLayout, root, attachRoot, component);
    }

    public static ConstraintTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConstraintTextBinding bind(@NonNull View view, @Nullable Object component) {
        // The base result is cast to this type, so the view must come from constraintTextLayout.
        return (ConstraintTextBinding)bind(component, view, Res.Layout.constraintTextLayout);
    }
}
