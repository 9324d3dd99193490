/*
 * Puts one entry in the "pda" group, mapping "/pda/pay/result" to PadPayResultActivity; because
 * group and first path segment are "pda", not "pad", this route stays out of the pad group's
 * table.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.pad.ui.PadPayResultActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$pda implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pda/pay/result", RouteMeta.build(RouteType.ACTIVITY, PadPayResultActivity.class, "/pda/pay/result", "pda", null, -1, Integer.MIN_VALUE));
  }
}
