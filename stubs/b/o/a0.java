package b.o;

import android.view.ViewStub;

import androidx.databinding.ViewDataBinding;

/**
 * Stand-in for the data binding runtime's ViewStubProxy (not served): when the stub inflates, the
 * inflated view is bound and the containing binding rebinds. k = setContainingBinding, g = getBinding.
 */
public class a0 {
    private ViewDataBinding mContainingBinding;
    private ViewDataBinding mViewDataBinding;

    public a0(ViewStub viewStub) {
        viewStub.setOnInflateListener((stub, inflated) -> {
            mViewDataBinding = l_2.bind(mContainingBinding.mBindingComponent, inflated, stub.getLayoutResource());
            mContainingBinding.invalidateAll();
        });
    }

    public void k(ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    public ViewDataBinding g() {
        return mViewDataBinding;
    }
}
