/*
 * Registers the subject group's one route, so a request for /subject/reading starts
 * SubjectReadingActivity; ARouter$$Root$$app maps the "subject" key to this class.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.SubjectReadingActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$subject implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key and the path argument are the same string.
    atlas.put("/subject/reading", RouteMeta.build(RouteType.ACTIVITY, SubjectReadingActivity.class, "/subject/reading", "subject", null, -1, -2147483648));
  }
}
