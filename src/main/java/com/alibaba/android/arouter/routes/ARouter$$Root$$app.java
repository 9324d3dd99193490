/*
 * Indexes all 43 route groups of the app by name, storing each group's table class rather than an
 * instance. A path is resolved by first finding its group here, then reading the route from the
 * map that group's loadInto fills.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the app module: one entry per route group, keyed by the group name (the first
 * path segment). LogisticsCenter loads it at init; a group's own table is loaded on its first use.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  /**
   * Each key must equal the group argument that its class passes to RouteMeta.build. For example,
   * "subject" is the key here and also the group of /subject/reading in ARouter$$Group$$subject. A
   * route whose group has no key here cannot be resolved through this table.
   */
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The puts run in alphabetical order, but a lookup by key does not depend on that order. A
    // repeated key would keep only the last class put.
    routes.put("about_us", ARouter$$Group$$about_us.class);
    routes.put("account", ARouter$$Group$$account.class);
    routes.put("add_baby", ARouter$$Group$$add_baby.class);
    routes.put("ai_class", ARouter$$Group$$ai_class.class);
    routes.put("audio", ARouter$$Group$$audio.class);
    routes.put("bind_baby", ARouter$$Group$$bind_baby.class);
    routes.put("change_nickname", ARouter$$Group$$change_nickname.class);
    routes.put("class", ARouter$$Group$$class.class);
    routes.put("course", ARouter$$Group$$course.class);
    routes.put("custom", ARouter$$Group$$custom.class);
    routes.put("edit", ARouter$$Group$$edit.class);
    routes.put("fairyland", ARouter$$Group$$fairyland.class);
    routes.put("get_resource", ARouter$$Group$$get_resource.class);
    routes.put("homework", ARouter$$Group$$homework.class);
    routes.put("js_web", ARouter$$Group$$js_web.class);
    routes.put("live", ARouter$$Group$$live.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("modify_password", ARouter$$Group$$modify_password.class);
    routes.put("modify_phone", ARouter$$Group$$modify_phone.class);
    routes.put("new", ARouter$$Group$$new.class);
    routes.put("new_student", ARouter$$Group$$new_student.class);
    routes.put("order", ARouter$$Group$$order.class);
    routes.put("pad", ARouter$$Group$$pad.class);
    routes.put("pay", ARouter$$Group$$pay.class);
    routes.put("pda", ARouter$$Group$$pda.class);
    routes.put("person", ARouter$$Group$$person.class);
    routes.put("picture", ARouter$$Group$$picture.class);
    routes.put("preview", ARouter$$Group$$preview.class);
    routes.put("product", ARouter$$Group$$product.class);
    routes.put("rank", ARouter$$Group$$rank.class);
    routes.put("search", ARouter$$Group$$search.class);
    routes.put("select", ARouter$$Group$$select.class);
    routes.put("select_baby", ARouter$$Group$$select_baby.class);
    routes.put("setting", ARouter$$Group$$setting.class);
    routes.put("splash", ARouter$$Group$$splash.class);
    routes.put("student", ARouter$$Group$$student.class);
    routes.put("subject", ARouter$$Group$$subject.class);
    routes.put("task", ARouter$$Group$$task.class);
    routes.put("teaching_book", ARouter$$Group$$teaching_book.class);
    routes.put("test", ARouter$$Group$$test.class);
    routes.put("video_play", ARouter$$Group$$video_play.class);
    // A new group needs its own put here as well as its own group class.
    routes.put("web", ARouter$$Group$$web.class);
  }
}
