package app.guide

import android.view.LayoutInflater
import android.view.View
import cn.com.beltalor.beltalor.R
import f.d.a.b_2

class GuidePadView : b_2 {
    override fun a(inflater: LayoutInflater?): View {
        // Inflated with no parent, so the root's layout_ attributes are not applied.
        return inflater!!.inflate(R.layout.layout_guide_pad, null)
    }

    override fun a() = 3
    override fun b() = -81
    override fun c() = 0
    override fun d() = 32
}
