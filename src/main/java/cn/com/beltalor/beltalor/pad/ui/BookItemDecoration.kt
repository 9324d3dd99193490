/*
 * Gives each RecyclerView item a left inset equal to leftOffset, which starts at 0 and can be
 * changed at any time, while the other sides keep the default offsets.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class BookItemDecoration : RecyclerView.ItemDecoration() {
    var leftOffset: Int = 0
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = leftOffset
    }

}
