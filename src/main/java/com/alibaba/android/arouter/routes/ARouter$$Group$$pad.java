/*
 * Fills a caller-supplied map with the route table for the "pad" group, where each entry maps a
 * path string to a RouteMeta naming the Activity class to open for that path. loadInto is the only
 * method and only writes to the map; it reads nothing and keeps no state, so a second call just
 * puts equal entries under the same 44 keys again. Every entry uses RouteType.ACTIVITY, the group
 * "pad", a null parameter-type map and the same -1 and Integer.MIN_VALUE values, so the entries
 * differ only in path and target class.
 */
package com.alibaba.android.arouter.routes;

import cn.com.beltalor.beltalor.pad.ui.PadAmusementParkActivity;
import cn.com.beltalor.beltalor.pad.ui.PadBindPhoneActivity;
import cn.com.beltalor.beltalor.pad.ui.PadBindStudentActivity;
import cn.com.beltalor.beltalor.pad.ui.PadBookGalleryActivity;
import cn.com.beltalor.beltalor.pad.ui.PadChangeAccountActivity;
import cn.com.beltalor.beltalor.pad.ui.PadClassListActivity;
import cn.com.beltalor.beltalor.pad.ui.PadClassMemberActivity;
import cn.com.beltalor.beltalor.pad.ui.PadCourseDetailActivity;
import cn.com.beltalor.beltalor.pad.ui.PadCourseListActivity;
import cn.com.beltalor.beltalor.pad.ui.PadDiscoverActivity;
import cn.com.beltalor.beltalor.pad.ui.PadGetResourceActivity;
import cn.com.beltalor.beltalor.pad.ui.PadHomeworkStatisticsActivity;
import cn.com.beltalor.beltalor.pad.ui.PadLearnReportActivity;
import cn.com.beltalor.beltalor.pad.ui.PadLearningCenterActivity;
import cn.com.beltalor.beltalor.pad.ui.PadLessonHomeworkActivity;
import cn.com.beltalor.beltalor.pad.ui.PadLinkDetailActivity;
import cn.com.beltalor.beltalor.pad.ui.PadLinkPlayActivity;
import cn.com.beltalor.beltalor.pad.ui.PadLinkReadActivity;
import cn.com.beltalor.beltalor.pad.ui.PadLinkSpeakActivity;
import cn.com.beltalor.beltalor.pad.ui.PadLinkVideoPlayActivity;
import cn.com.beltalor.beltalor.pad.ui.PadLoginActivity;
import cn.com.beltalor.beltalor.pad.ui.PadMainActivity;
import cn.com.beltalor.beltalor.pad.ui.PadMusicPlayActivity;
import cn.com.beltalor.beltalor.pad.ui.PadNewStudentGiftActivity;
import cn.com.beltalor.beltalor.pad.ui.PadOrderListActivity;
import cn.com.beltalor.beltalor.pad.ui.PadPersonCenterActivity;
import cn.com.beltalor.beltalor.pad.ui.PadPicturebookIndexActivity;
import cn.com.beltalor.beltalor.pad.ui.PadProductInfoActivity;
import cn.com.beltalor.beltalor.pad.ui.PadScanCodeActivity;
import cn.com.beltalor.beltalor.pad.ui.PadScanResultActivity;
import cn.com.beltalor.beltalor.pad.ui.PadSearchBookActivity;
import cn.com.beltalor.beltalor.pad.ui.PadSelectBabyActivity;
import cn.com.beltalor.beltalor.pad.ui.PadSeriesDetailActivity;
import cn.com.beltalor.beltalor.pad.ui.PadSettingActivity;
import cn.com.beltalor.beltalor.pad.ui.PadSongPlayActivity;
import cn.com.beltalor.beltalor.pad.ui.PadStudentCommitWorkActivity;
import cn.com.beltalor.beltalor.pad.ui.PadStudentHomeworkListActivity;
import cn.com.beltalor.beltalor.pad.ui.PadStudentReviewActivity;
import cn.com.beltalor.beltalor.pad.ui.PadSubjectReadingActivity;
import cn.com.beltalor.beltalor.pad.ui.PadTaskDetailActivity;
import cn.com.beltalor.beltalor.pad.ui.PadTeachingBookDetailActivity;
import cn.com.beltalor.beltalor.pad.ui.PadTeachingMaterialActivity;
import cn.com.beltalor.beltalor.pad.ui.PadUnbindPhoneActivity;
import cn.com.beltalor.beltalor.pad.ui.PadUserEditActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Implements ARouter's IRouteGroup, so the router gets the pad routes through loadInto alone; the
 * class has no fields or constructor of its own.
 */
public class ARouter$$Group$$pad implements IRouteGroup {
  /**
   * The atlas must be non-null and writable, since every line calls put on it. Map.put replaces
   * any entry already stored under the same path, and the earlier RouteMeta is lost. In each call
   * the key and the path argument are the same string, which keeps the map key and the stored path
   * in step.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes the type, target class, path, group, parameter-type map, priority and
    // extra in that order. Here null passes no parameter-type map, and -1 and Integer.MIN_VALUE
    // fill priority and extra identically on every line below.
    atlas.put("/pad/amuse_park", RouteMeta.build(RouteType.ACTIVITY, PadAmusementParkActivity.class, "/pad/amuse_park", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/bind_phone", RouteMeta.build(RouteType.ACTIVITY, PadBindPhoneActivity.class, "/pad/bind_phone", "pad", null, -1, Integer.MIN_VALUE));
    // This path ends in a slash, and as a map key the slash is part of the string, so
    // "/pad/bind_student" without it is a different key that this table does not hold. The same
    // holds for "/pad/discover/", "/pad/order/list/", "/pad/report/", "/pad/search/book/" and
    // "/pad/series/detail/".
    atlas.put("/pad/bind_student/", RouteMeta.build(RouteType.ACTIVITY, PadBindStudentActivity.class, "/pad/bind_student/", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/book_gallery", RouteMeta.build(RouteType.ACTIVITY, PadBookGalleryActivity.class, "/pad/book_gallery", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/change_account", RouteMeta.build(RouteType.ACTIVITY, PadChangeAccountActivity.class, "/pad/change_account", "pad", null, -1, Integer.MIN_VALUE));
    // A path may carry more than one segment after the group, as in "/pad/class/list"; the group
    // argument stays "pad", matching only the first segment.
    atlas.put("/pad/class/list", RouteMeta.build(RouteType.ACTIVITY, PadClassListActivity.class, "/pad/class/list", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/class/member", RouteMeta.build(RouteType.ACTIVITY, PadClassMemberActivity.class, "/pad/class/member", "pad", null, -1, Integer.MIN_VALUE));
    // The key need not echo the class name: "/pad/commit/work" opens PadStudentCommitWorkActivity,
    // and "/pad/report/" opens PadLearnReportActivity. Searching for a path by class name will
    // miss them.
    atlas.put("/pad/commit/work", RouteMeta.build(RouteType.ACTIVITY, PadStudentCommitWorkActivity.class, "/pad/commit/work", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/course_detail", RouteMeta.build(RouteType.ACTIVITY, PadCourseDetailActivity.class, "/pad/course_detail", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/course_list", RouteMeta.build(RouteType.ACTIVITY, PadCourseListActivity.class, "/pad/course_list", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/discover/", RouteMeta.build(RouteType.ACTIVITY, PadDiscoverActivity.class, "/pad/discover/", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/get_resource", RouteMeta.build(RouteType.ACTIVITY, PadGetResourceActivity.class, "/pad/get_resource", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/homework/statistics", RouteMeta.build(RouteType.ACTIVITY, PadHomeworkStatisticsActivity.class, "/pad/homework/statistics", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/learning_center", RouteMeta.build(RouteType.ACTIVITY, PadLearningCenterActivity.class, "/pad/learning_center", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/lesson/homework", RouteMeta.build(RouteType.ACTIVITY, PadLessonHomeworkActivity.class, "/pad/lesson/homework", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/link/play", RouteMeta.build(RouteType.ACTIVITY, PadLinkPlayActivity.class, "/pad/link/play", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/link/read", RouteMeta.build(RouteType.ACTIVITY, PadLinkReadActivity.class, "/pad/link/read", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/link/speak", RouteMeta.build(RouteType.ACTIVITY, PadLinkSpeakActivity.class, "/pad/link/speak", "pad", null, -1, Integer.MIN_VALUE));
    // Entries run in ascending path order, with '/' sorting before '_', which is why
    // "/pad/link/video" comes before "/pad/link_detail". The order has no effect on the map unless
    // two lines share a key, in which case the later put wins.
    atlas.put("/pad/link/video", RouteMeta.build(RouteType.ACTIVITY, PadLinkVideoPlayActivity.class, "/pad/link/video", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/link_detail", RouteMeta.build(RouteType.ACTIVITY, PadLinkDetailActivity.class, "/pad/link_detail", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/login", RouteMeta.build(RouteType.ACTIVITY, PadLoginActivity.class, "/pad/login", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/main", RouteMeta.build(RouteType.ACTIVITY, PadMainActivity.class, "/pad/main", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/music_play", RouteMeta.build(RouteType.ACTIVITY, PadMusicPlayActivity.class, "/pad/music_play", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/new_student_gift", RouteMeta.build(RouteType.ACTIVITY, PadNewStudentGiftActivity.class, "/pad/new_student_gift", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/order/list/", RouteMeta.build(RouteType.ACTIVITY, PadOrderListActivity.class, "/pad/order/list/", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/person_center", RouteMeta.build(RouteType.ACTIVITY, PadPersonCenterActivity.class, "/pad/person_center", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/picture_book/index", RouteMeta.build(RouteType.ACTIVITY, PadPicturebookIndexActivity.class, "/pad/picture_book/index", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/product/info", RouteMeta.build(RouteType.ACTIVITY, PadProductInfoActivity.class, "/pad/product/info", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/report/", RouteMeta.build(RouteType.ACTIVITY, PadLearnReportActivity.class, "/pad/report/", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/review/work", RouteMeta.build(RouteType.ACTIVITY, PadStudentReviewActivity.class, "/pad/review/work", "pad", null, -1, Integer.MIN_VALUE));
    // "/pad/scan" and "/pad/scan_result" are separate keys even though one is a prefix of the
    // other; a map lookup compares whole strings, so neither shadows the other.
    atlas.put("/pad/scan", RouteMeta.build(RouteType.ACTIVITY, PadScanCodeActivity.class, "/pad/scan", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/scan_result", RouteMeta.build(RouteType.ACTIVITY, PadScanResultActivity.class, "/pad/scan_result", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/search/book/", RouteMeta.build(RouteType.ACTIVITY, PadSearchBookActivity.class, "/pad/search/book/", "pad", null, -1, Integer.MIN_VALUE));
    // "/pad/select_baby" is a different key from "/select_baby/0" in the select_baby group, which
    // targets a different class, SelectBabyActivity.
    atlas.put("/pad/select_baby", RouteMeta.build(RouteType.ACTIVITY, PadSelectBabyActivity.class, "/pad/select_baby", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/series/detail/", RouteMeta.build(RouteType.ACTIVITY, PadSeriesDetailActivity.class, "/pad/series/detail/", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/setting", RouteMeta.build(RouteType.ACTIVITY, PadSettingActivity.class, "/pad/setting", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/song", RouteMeta.build(RouteType.ACTIVITY, PadSongPlayActivity.class, "/pad/song", "pad", null, -1, Integer.MIN_VALUE));
    // This entry targets PadStudentHomeworkListActivity, while "/student/homework/list" in the
    // student group targets StudentHomeworkListActivity. The two paths differ only by the "/pad"
    // prefix, so that prefix decides which activity opens.
    atlas.put("/pad/student/homework/list", RouteMeta.build(RouteType.ACTIVITY, PadStudentHomeworkListActivity.class, "/pad/student/homework/list", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/subject_reading", RouteMeta.build(RouteType.ACTIVITY, PadSubjectReadingActivity.class, "/pad/subject_reading", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/task_detail", RouteMeta.build(RouteType.ACTIVITY, PadTaskDetailActivity.class, "/pad/task_detail", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/teaching_book/detail", RouteMeta.build(RouteType.ACTIVITY, PadTeachingBookDetailActivity.class, "/pad/teaching_book/detail", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/teaching_material", RouteMeta.build(RouteType.ACTIVITY, PadTeachingMaterialActivity.class, "/pad/teaching_material", "pad", null, -1, Integer.MIN_VALUE));
    atlas.put("/pad/unbind_phone", RouteMeta.build(RouteType.ACTIVITY, PadUnbindPhoneActivity.class, "/pad/unbind_phone", "pad", null, -1, Integer.MIN_VALUE));
    // This is the last of the 44 entries. A further pad route would be one more put with "pad" as
    // group and the key repeated as the path argument.
    atlas.put("/pad/user_edit", RouteMeta.build(RouteType.ACTIVITY, PadUserEditActivity.class, "/pad/user_edit", "pad", null, -1, Integer.MIN_VALUE));
  }
}
