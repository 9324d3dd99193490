package app.util

import android.os.Bundle
import cn.com.beltalor.beltalor.utils.getCourseDetailRoute
import cn.com.beltalor.beltalor.utils.navigateTo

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

    /**
     * Navigates with the id even if it is empty, then clears it, so a repeat call sends an empty
     * id.
     */
    fun reportLessonAndReset() {
        val args = Bundle()
        args.putString("lessonId", lessonId)
        navigateTo(getCourseDetailRoute(), args)
        // 跳转完毕后重置状态
        clearLessonId()
    }
}
