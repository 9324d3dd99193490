/*
 * Holds the score for a picture book stage with its file details; fileSize and type are mutable
 * and default to 0 and "audio".
 */
package cn.com.beltalor.beltalor.bean.rebuild

data class SaveScoreParams(
        val fileName: String,
        val filePath: String,
        val pictureBookId: Long,
        val pictureBookStageId: Long,
        val score: Int,
        val vocabulary: String,
        var fileSize: Long = 0,
        var type: String = "audio"
)
