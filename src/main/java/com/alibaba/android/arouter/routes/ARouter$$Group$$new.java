/*
 * Registers the four "new" group routes, for work commit, picture-book library, video playback and
 * work review activities, each keyed by its path in the caller's map.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.BookGalleryActivity;
import cn.com.beltalor.beltalor.mvp.ui.rebuild.NewPlayVideoActivity;
import cn.com.beltalor.beltalor.mvp.ui.rebuild.StudentCommitWorkActivity;
import cn.com.beltalor.beltalor.mvp.ui.rebuild.StudentWorkReviewActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$new implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Entries are put in path order, but lookup by key does not depend on insertion order, and a
    // repeated path would keep only the last value put.
    atlas.put("/new/commitwork", RouteMeta.build(RouteType.ACTIVITY, StudentCommitWorkActivity.class, "/new/commitwork", "new", null, -1, -2147483648));
    atlas.put("/new/picture_book/lib", RouteMeta.build(RouteType.ACTIVITY, BookGalleryActivity.class, "/new/picture_book/lib", "new", null, -1, -2147483648));
    atlas.put("/new/video/play", RouteMeta.build(RouteType.ACTIVITY, NewPlayVideoActivity.class, "/new/video/play", "new", null, -1, -2147483648));
    atlas.put("/new/work/review", RouteMeta.build(RouteType.ACTIVITY, StudentWorkReviewActivity.class, "/new/work/review", "new", null, -1, -2147483648));
  }
}
