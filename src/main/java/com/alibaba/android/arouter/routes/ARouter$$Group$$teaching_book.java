/*
 * Registers the four routes of the teaching_book group, each an activity keyed by its full path.
 * ARouter$$Root$$app maps the "teaching_book" key to this class, so one loadInto call puts all
 * four entries into the map.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.SetBookListActivity;
import cn.com.beltalor.beltalor.mvp.ui.rebuild.TeachingBookDetailKtActivity;
import cn.com.beltalor.beltalor.mvp.ui.rebuild.TeachingBookListActivity;
import cn.com.beltalor.beltalor.mvp.ui.rebuild.TeachingCheckBookResultActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$teaching_book implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every path here starts with /teaching_book/ and passes "teaching_book" as its group, and a
    // new route in this group keeps both. Reusing a path replaces the earlier entry in the map.
    atlas.put("/teaching_book/check/result", RouteMeta.build(RouteType.ACTIVITY, TeachingCheckBookResultActivity.class, "/teaching_book/check/result", "teaching_book", null, -1, -2147483648));
    atlas.put("/teaching_book/detail/0", RouteMeta.build(RouteType.ACTIVITY, TeachingBookDetailKtActivity.class, "/teaching_book/detail/0", "teaching_book", null, -1, -2147483648));
    atlas.put("/teaching_book/list", RouteMeta.build(RouteType.ACTIVITY, TeachingBookListActivity.class, "/teaching_book/list", "teaching_book", null, -1, -2147483648));
    atlas.put("/teaching_book/setbook", RouteMeta.build(RouteType.ACTIVITY, SetBookListActivity.class, "/teaching_book/setbook", "teaching_book", null, -1, -2147483648));
  }
}
