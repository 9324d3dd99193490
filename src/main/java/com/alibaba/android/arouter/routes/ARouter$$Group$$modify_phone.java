/*
 * Adds one route to the caller's map: "/modify_phone/0", group "modify_phone", resolving to
 * ModifyPhoneActivity with no parameter-type map, priority -1 and extra -2147483648.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.ModifyPhoneActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$modify_phone implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/modify_phone/0", RouteMeta.build(RouteType.ACTIVITY, ModifyPhoneActivity.class, "/modify_phone/0", "modify_phone", null, -1, -2147483648));
  }
}
