package app.config;

import androidx.databinding.BindingBuildInfo;

/**
 * 数据绑定标记类
 */
@BindingBuildInfo
public class AppMarker {}
