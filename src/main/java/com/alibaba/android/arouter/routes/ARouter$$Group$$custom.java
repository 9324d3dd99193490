/*
 * Registers "/custom/scan" in group "custom" as an activity route to CustomCaptureActivity;
 * calling loadInto again on the same map just overwrites that one entry.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.CustomCaptureActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$custom implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/custom/scan", RouteMeta.build(RouteType.ACTIVITY, CustomCaptureActivity.class, "/custom/scan", "custom", null, -1, -2147483648));
  }
}
