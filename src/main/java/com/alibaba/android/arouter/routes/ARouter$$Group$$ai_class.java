/*
 * Registers two activity routes in the "ai_class" group: "/ai_class/1" for RebuildAiClassActivity
 * and "/ai_class/2" for RebuildPadAiClassActivity.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.aiclass.RebuildAiClassActivity;
import cn.com.beltalor.beltalor.aiclass.RebuildPadAiClassActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$ai_class implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The two routes differ only by the trailing number and the target class, so callers choose
    // between the two activities by path alone.
    atlas.put("/ai_class/1", RouteMeta.build(RouteType.ACTIVITY, RebuildAiClassActivity.class, "/ai_class/1", "ai_class", null, -1, -2147483648));
    atlas.put("/ai_class/2", RouteMeta.build(RouteType.ACTIVITY, RebuildPadAiClassActivity.class, "/ai_class/2", "ai_class", null, -1, -2147483648));
  }
}
