package cn.com.beltalor.beltalor.bean.rebuild

/**
 * Immutable picture-book entry holding id, sort order, name, level, theme, age string, difficulty,
 * author, stage number and cover URL.
 */
data class PadPictureBookBean(
    val id: Long,
    val sort: Int,
    val name: String,
    val levelName: String,
    val themeName: String,
    val ageStr: String,
    val difficultyDegree:String,
    val author:String,
    val stageNum:Int,
    val coverUrl: String
)
