/*
 * Loads both routes of the "setting" group into the map: "/setting/0" opens SettingActivity and
 * "/setting/change_baby/0" opens ChangeBabyActivity. The two keys differ, so neither put replaces
 * the other, and both pass the same group string "setting".
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.ChangeBabyActivity;
import cn.com.beltalor.beltalor.mvp.ui.rebuild.SettingActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/setting/0", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/setting/0", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/change_baby/0", RouteMeta.build(RouteType.ACTIVITY, ChangeBabyActivity.class, "/setting/change_baby/0", "setting", null, -1, Integer.MIN_VALUE));
  }
}
