/*
 * Registers the video_play group's one route, so /video_play/0 opens PlayBackActivity; the root
 * table ties the "video_play" key to this class.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.ui.PlayBackActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$video_play implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key and the path argument stay identical.
    atlas.put("/video_play/0", RouteMeta.build(RouteType.ACTIVITY, PlayBackActivity.class, "/video_play/0", "video_play", null, -1, -2147483648));
  }
}
