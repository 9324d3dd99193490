/*
 * Maps "/student/homework/list" in group "student" to StudentHomeworkListActivity; the pad group's
 * "/pad/student/homework/list" is a separate key that points at PadStudentHomeworkListActivity.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.mvp.ui.rebuild.StudentHomeworkListActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$student implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/student/homework/list", RouteMeta.build(RouteType.ACTIVITY, StudentHomeworkListActivity.class, "/student/homework/list", "student", null, -1, Integer.MIN_VALUE));
  }
}
