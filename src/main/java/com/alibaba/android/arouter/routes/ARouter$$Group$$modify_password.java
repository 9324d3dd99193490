/*
 * Maps the path "/modify_password/0" to ChangePwdActivity under group "modify_password", so the
 * route name and the target class name differ and only this entry links them.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.ChangePwdActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$modify_password implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/modify_password/0", RouteMeta.build(RouteType.ACTIVITY, ChangePwdActivity.class, "/modify_password/0", "modify_password", null, -1, -2147483648));
  }
}
