package core.house.base.mvvm;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {}
