/*
 * Concrete binding for the toolbar layout. The constructor maps five slots from the inflated tree
 * into the base fields, wraps the two ViewStubs in proxies that know this binding, and requests a
 * first rebind. There are no variables, so executeBindings only clears mDirtyFlags and pushes
 * execution into whichever stub bindings exist.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.DataBindingComponent;

import core.app.ui.Res;

public class ToolbarLayoutBindingImpl extends ToolbarLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public ToolbarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root LinearLayout, and the id map gives toolbar 1, relativeLayout
        // 2, secondStub 3 and thirdStub 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ToolbarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order, not the slot order. relativeLayout is
        // bindings[2], linearLayout is bindings[0] and toolbar is bindings[1]. leftStub wraps the
        // view with id secondStub, and rightStub wraps the one with id thirdStub.
        super(bindingComponent, root, 0, (RelativeLayout)bindings[2], (LinearLayout)bindings[0], (Toolbar)bindings[1], new ViewStubProxy((ViewStub)bindings[3]), new ViewStubProxy((ViewStub)bindings[4]));
        this.mDirtyFlags = -1L;
        // Only the root's tag is cleared here; setRootTag then links the root back to this
        // binding.
        this.linearLayout.setTag((Object)null);
        this.leftStub.setContainingBinding(this);
        this.rightStub.setContainingBinding(this);
        this.setRootTag(root);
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

        // requestRebind leads to executeBindings later, which resets the flag to 0, so
        // hasPendingBindings stays true in between.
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

        // A stub is skipped when getBinding() returns null.
        if (this.leftStub.getBinding() != null) {
            executeBindingsOn(this.leftStub.getBinding());
        }

        if (this.rightStub.getBinding() != null) {
            executeBindingsOn(this.rightStub.getBinding());
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Res.Id.toolbar, 1);
        sViewsWithIds.put(Res.Id.relativeLayout, 2);
        sViewsWithIds.put(Res.Id.secondStub, 3);
        sViewsWithIds.put(Res.Id.thirdStub, 4);
    }
}
