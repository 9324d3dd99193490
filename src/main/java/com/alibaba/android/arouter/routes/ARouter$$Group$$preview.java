/*
 * Registers "/preview/0" in group "preview" for PdfPreviewActivity through one Map.put; the
 * literal "0" segment is part of the key and must be supplied exactly.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.PdfPreviewActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$preview implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/preview/0", RouteMeta.build(RouteType.ACTIVITY, PdfPreviewActivity.class, "/preview/0", "preview", null, -1, Integer.MIN_VALUE));
  }
}
