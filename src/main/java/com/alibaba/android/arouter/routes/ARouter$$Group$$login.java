/*
 * Registers two login routes: "/login/0" for the imported LoginActivity and "/login/1" for a
 * different class with the same simple name.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.LoginActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/0", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/0", "login", null, -1, -2147483648));
    // This class is written fully qualified because the import already binds the simple name
    // LoginActivity to a class in another package.
    atlas.put("/login/1", RouteMeta.build(RouteType.ACTIVITY, cn.com.beltalor.beltalor.mvp.ui.rebuild.LoginActivity.class, "/login/1", "login", null, -1, -2147483648));
  }
}
