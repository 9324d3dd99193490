/*
 * Maps "/search/book/" in group "search" to SearchTeachingBookActivity; the pad group's
 * "/pad/search/book/" goes to PadSearchBookActivity instead, so the leading segment chooses
 * between the two.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.SearchTeachingBookActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/search/book/", RouteMeta.build(RouteType.ACTIVITY, SearchTeachingBookActivity.class, "/search/book/", "search", null, -1, Integer.MIN_VALUE));
  }
}
