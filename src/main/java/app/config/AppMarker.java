package app.config;

import b.o.e_2;

/**
 * 数据绑定标记类
 */
@e_2
public class AppMarker {}
