package core.house.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import app.feature.tools.ToolboxViewModel;

/** Binding for R.layout.activity_main: holds the ToolboxViewModel. */
public class ActivityMainBinding extends ViewDataBinding {
    private ToolboxViewModel mViewModel;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public void setViewModel(ToolboxViewModel viewModel) {
        mViewModel = viewModel;
    }

    public ToolboxViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {}

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
