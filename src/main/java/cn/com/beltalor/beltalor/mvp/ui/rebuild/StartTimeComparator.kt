/*
 * Orders RebuildCourseBean items by start time, earliest first, comparing times parsed by
 * TimeUtils.parseGmtTime after casting each argument.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import app.util2.TimeUtils
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean
import java.util.Comparator

class StartTimeComparator<T> :Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(TimeUtils.parseGmtTime((o1 as RebuildCourseBean).startTime),
            TimeUtils.parseGmtTime((o2 as RebuildCourseBean).startTime))
    }

}
