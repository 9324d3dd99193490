/*
 * Keeps openId, wxUnionId and publishId in process-wide fields. trackPublish and trackUnlock each
 * open a route that carries publishId, under different keys. Each then calls clearSession, so the
 * ids must be set before either call and are empty after it.
 */
package app.util

import android.os.Bundle
import cn.com.beltalor.beltalor.utils.getCheckResultUrl
import cn.com.beltalor.beltalor.utils.getTeachingBookDetailUrl
import cn.com.beltalor.beltalor.utils.startARouter

object PublishSession {
    private var openId: String = ""
    private var wxUnionId : String = ""
    private var publishId: String = ""

    fun setOpenId(openId: String) {
        PublishSession.openId = openId
    }

    fun getOpenId() = openId

    fun setWxUnionId(wxunionId: String) {
        PublishSession.wxUnionId = wxunionId
    }

    fun getWxUnionId() = wxUnionId

    fun setPublishId(publishId: String) {
        PublishSession.publishId = publishId
    }

    fun getPublishId() = publishId

    fun isPublishIdEmpty(): Boolean {
        return publishId.isEmpty()
    }

    fun trackPublish() {
        val args = Bundle()
        args.putString("publishId", publishId)
        startARouter(getTeachingBookDetailUrl(), args)
        // 跳转完毕后重置状态
        clearSession()
    }

    fun trackUnlock() {
        val args = Bundle()
        args.putString("type", "unlock")
        args.putString("bookPublishId", publishId)
        // Unlike trackPublish, the id goes under bookPublishId together with type set to unlock.
        startARouter(getCheckResultUrl(), args)
        // 跳转完毕后重置状态
        clearSession()
    }

    /**
     * All three fields are reset together, including openId and wxUnionId, which neither route
     * sends.
     */
    fun clearSession() {
        openId = ""
        wxUnionId = ""
        publishId = ""
    }
}
