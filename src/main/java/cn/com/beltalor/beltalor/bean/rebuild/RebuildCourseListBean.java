package cn.com.beltalor.beltalor.bean.rebuild;

import cn.com.beltalor.beltalor.http.BaseSwipeResponse;

/**
 * A page of lessons.
 */
public class RebuildCourseListBean extends BaseSwipeResponse<RebuildCourseBean> {
}
