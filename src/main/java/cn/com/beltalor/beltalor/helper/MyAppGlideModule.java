/*
 * Empty subclass of Glide's AppGlideModule that adds no options or components.
 */
package cn.com.beltalor.beltalor.helper;

import com.bumptech.glide.module.AppGlideModule;

public class MyAppGlideModule extends AppGlideModule {}
