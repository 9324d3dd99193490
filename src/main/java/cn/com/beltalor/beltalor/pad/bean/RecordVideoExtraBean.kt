/*
 * Groups the descriptive fields for a recorded video, all kept as strings.
 */
package cn.com.beltalor.beltalor.pad.bean

data class RecordVideoExtraBean(
    val applicableAge: String,
    val difficultyDegree: String,
    val duration: String,
    val level: String,
    val seriesName: String
)
