/*
 * Supplies a guide-overlay component: the pad layout plus fixed anchor, offset and fit values that
 * the guideview library reads when placing it.
 */
package app.guide

import android.view.LayoutInflater
import android.view.View
import cn.com.beltalor.beltalor.R
import com.binioter.guideview.Component

class GuidePadView : Component {
    override fun getView(inflater: LayoutInflater?): View {
        // Inflated with a null parent, so the root's layout attributes are not applied against a
        // container.
        return inflater!!.inflate(R.layout.layout_guide_pad, null)
    }

    override fun getAnchor() = 3
    override fun getXOffset() = -81
    override fun getYOffset() = 0
    override fun getFitPosition() = 32
}
