/*
 * Holds one pending lesson id process-wide; reportLessonAndReset opens the course detail route
 * with it and then clears it.
 */
package app.util

import android.os.Bundle
import cn.com.beltalor.beltalor.utils.getCourseDetailUrl
import cn.com.beltalor.beltalor.utils.startARouter

object CurrentLesson {
    private var lessonId = ""

    fun setLessonId(lessonId: String) {
        CurrentLesson.lessonId = lessonId
    }

    fun clearLessonId() {
        lessonId = ""
    }

    fun isLessonIdEmpty(): Boolean {
        return lessonId.isEmpty()
    }

    fun reportLessonAndReset() {
        val args = Bundle()
        args.putString("lessonId", lessonId)
        // isLessonIdEmpty is not consulted here, so an empty id is still sent under the key
        // lessonId.
        startARouter(getCourseDetailUrl(), args)
        // 跳转完毕后重置状态
        clearLessonId()
    }
}
