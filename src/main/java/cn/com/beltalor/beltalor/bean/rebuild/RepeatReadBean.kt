package cn.com.beltalor.beltalor.bean.rebuild

/**
 * 跟读评分
 */
data class RepeatReadBean(
        val word: String,
        val babyAudioUrl: String,
        val rate: Int,
        val teacherAudioUrl: String

)
