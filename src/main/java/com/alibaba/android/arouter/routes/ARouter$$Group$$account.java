/*
 * Adds the four "account" group routes to a caller-supplied map, each keyed by its path and
 * pointing to an activity class; loadInto only writes, so the caller owns the map and decides when
 * to fill it.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.AccountManageActivity;
import cn.com.beltalor.beltalor.mvp.ui.rebuild.BindPhoneActivity;
import cn.com.beltalor.beltalor.mvp.ui.rebuild.SendVerifyCodeActivity;
import cn.com.beltalor.beltalor.mvp.ui.rebuild.UnbindPhoneActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$account implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key repeats the path passed to RouteMeta.build, and a Map.put on a path already present
    // replaces its earlier entry, so every path here must stay unique.
    atlas.put("/account/manage/0", RouteMeta.build(RouteType.ACTIVITY, AccountManageActivity.class, "/account/manage/0", "account", null, -1, -2147483648));
    atlas.put("/account/manage/bind_phone/0", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/account/manage/bind_phone/0", "account", null, -1, -2147483648));
    atlas.put("/account/manage/send_code", RouteMeta.build(RouteType.ACTIVITY, SendVerifyCodeActivity.class, "/account/manage/send_code", "account", null, -1, -2147483648));
    atlas.put("/account/manage/unbind_phone/0", RouteMeta.build(RouteType.ACTIVITY, UnbindPhoneActivity.class, "/account/manage/unbind_phone/0", "account", null, -1, -2147483648));
  }
}
