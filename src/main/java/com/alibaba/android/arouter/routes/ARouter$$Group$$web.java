/*
 * Registers the web group's one route: /web/view/0 opens WebViewActivity, and the root table maps
 * the "web" key to this class.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.WebViewActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument repeats that root key.
    atlas.put("/web/view/0", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/web/view/0", "web", null, -1, -2147483648));
  }
}
