/*
 * Adds the route "/change_nickname/0" to the supplied map, pointing at ChangeNicknameActivity,
 * with the group name "change_nickname" taken from the path's first segment as in the other route
 * groups.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.ChangeNicknameActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$change_nickname implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/change_nickname/0", RouteMeta.build(RouteType.ACTIVITY, ChangeNicknameActivity.class, "/change_nickname/0", "change_nickname", null, -1, -2147483648));
  }
}
