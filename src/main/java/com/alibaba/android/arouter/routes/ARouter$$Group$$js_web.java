/*
 * Maps "/js_web/0" to JsWebViewActivity as an activity route in group "js_web", writing that
 * single entry into the map the caller passes to loadInto.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.jsbridge.JsWebViewActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$js_web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/js_web/0", RouteMeta.build(RouteType.ACTIVITY, JsWebViewActivity.class, "/js_web/0", "js_web", null, -1, -2147483648));
  }
}
