/*
 * Maps "/product/info/" in group "product" to ProductInfoActivity; it differs from
 * "/pad/product/info", which the pad group maps to PadProductInfoActivity, by both its prefix and
 * its trailing slash.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.ProductInfoActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$product implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/product/info/", RouteMeta.build(RouteType.ACTIVITY, ProductInfoActivity.class, "/product/info/", "product", null, -1, Integer.MIN_VALUE));
  }
}
