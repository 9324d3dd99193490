/*
 * Display details for one stage; stageId is a String here.
 */
package cn.com.beltalor.beltalor.bean.rebuild

data class StageInfoBean(
        val stageName: String, val stageId: String,
        val stageLogo: String, val stageSlogan: String,
        val stageAudio: String
)
