/*
 * Process-wide refresh flag that starts as true; notifyAndReset opens the picture library route
 * with no arguments and then sets the flag back to true.
 */
package app.util

import cn.com.beltalor.beltalor.utils.getPictureLibRouter
import cn.com.beltalor.beltalor.utils.startARouter

object RefreshState {
    private var needsRefresh = true

    fun isNeedsRefresh() = needsRefresh

    fun setNeedsRefresh(needs: Boolean) {
        needsRefresh = needs
    }

    fun notifyAndReset() {
        startARouter(getPictureLibRouter(), null)
        needsRefresh = true
    }
}
