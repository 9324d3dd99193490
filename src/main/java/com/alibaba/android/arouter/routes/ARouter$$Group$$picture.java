/*
 * Adds the single "picture" group route, "/picture/speak/" to PictureBookSpeakActivity; the key
 * keeps its trailing slash, so the form without the slash is a different map key.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.PictureBookSpeakActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$picture implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/picture/speak/", RouteMeta.build(RouteType.ACTIVITY, PictureBookSpeakActivity.class, "/picture/speak/", "picture", null, -1, Integer.MIN_VALUE));
  }
}
