package app.util

import cn.com.beltalor.beltalor.utils.getPictureBookRoute
import cn.com.beltalor.beltalor.utils.navigateTo

object RefreshState {
    /**
     * Starts true, and notifyAndReset sets it back to true after every navigation.
     */
    private var needsRefresh = true

    fun isNeedsRefresh() = needsRefresh

    fun setNeedsRefresh(needs: Boolean) {
        needsRefresh = needs
    }

    fun notifyAndReset() {
        navigateTo(getPictureBookRoute(), null)
        needsRefresh = true
    }
}
