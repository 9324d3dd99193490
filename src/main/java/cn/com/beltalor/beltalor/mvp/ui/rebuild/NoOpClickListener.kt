/*
 * Supplies one shared View.OnClickListener whose clicks do nothing, reached through instance.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.view.View

class NoOpClickListener private constructor(): View.OnClickListener{
    override fun onClick(v: View?) {
        //NoOp
    }

    companion object{
        val instance = NoOpClickListener()
    }
}
