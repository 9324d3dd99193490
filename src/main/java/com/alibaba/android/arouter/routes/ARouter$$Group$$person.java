/*
 * Registers "/person/center/0" under group "person", opening PersonCenterActivity; the final "0"
 * is a literal part of the key, so "/person/center" alone is not in this table.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.PersonCenterActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$person implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/person/center/0", RouteMeta.build(RouteType.ACTIVITY, PersonCenterActivity.class, "/person/center/0", "person", null, -1, Integer.MIN_VALUE));
  }
}
