/*
 * Concrete binding for the stub layout. The constructor pulls the root and three ViewStubs out of
 * the inflated tree, wraps each stub in a proxy that knows this binding, and then requests a first
 * rebind. A rebind resets mDirtyFlags and passes execution down into the stubs' own bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.DataBindingComponent;

import core.app.ui.Res;

/**
 * There are no variables or observed fields. executeBindings only reaches whichever of the three
 * stubs give a non-null getBinding().
 */
public class StubLayoutBindingImpl extends StubLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public StubLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root RelativeLayout, and the id map puts secondStub at 1, thirdStub
        // at 2 and firstStub at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private StubLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices here must match the static id map: bindings[3] becomes firstStub,
        // bindings[1] becomes secondStub and bindings[2] becomes thirdStub.
        super(bindingComponent, root, 0, (RelativeLayout)bindings[0], new ViewStubProxy((ViewStub)bindings[3]), new ViewStubProxy((ViewStub)bindings[1]), new ViewStubProxy((ViewStub)bindings[2]));
        this.mDirtyFlags = -1L;
        this.relativeLayout.setTag((Object)null);
        // Registering this binding as the container lets each proxy tie the binding it creates on
        // inflation to this one.
        this.firstStub.setContainingBinding(this);
        this.secondStub.setContainingBinding(this);
        this.thirdStub.setContainingBinding(this);
        this.setRootTag(root);
        // Sets mDirtyFlags to 1 and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

        if (this.firstStub.getBinding() != null) {
            executeBindingsOn(this.firstStub.getBinding());
        }

        if (this.secondStub.getBinding() != null) {
            executeBindingsOn(this.secondStub.getBinding());
        }

        if (this.thirdStub.getBinding() != null) {
            executeBindingsOn(this.thirdStub.getBinding());
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Res.Id.secondStub, 1);
        sViewsWithIds.put(Res.Id.thirdStub, 2);
        sViewsWithIds.put(Res.Id.firstStub, 3);
    }
}
