/*
 * Main screen activity. After the base class sets up, it inflates the layout, applies the window
 * setup, then attaches the ToolboxViewModel to this activity and to the data binding.
 */
package cn.ixmevo.house.ui;

import android.os.Bundle;

import core.house.app.databinding.ActivityMainBinding;
import app.feature.tools.ToolboxViewModel;
import core.house.base.mvvm.BaseActivity;

import cn.ixmevo.house.R;

public class MainActivity extends BaseActivity<ToolboxViewModel, ActivityMainBinding> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initWindow(true);
        init();
    }
    private void init() {
        viewModel.bindActivity(this);
        binding.setViewModel(viewModel);
    }
}
