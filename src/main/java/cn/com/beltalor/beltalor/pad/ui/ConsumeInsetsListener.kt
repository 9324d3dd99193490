/*
 * Consumes the system window insets a view receives, with one shared listener instance kept in the
 * companion.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.view.View
import android.view.WindowInsets

class ConsumeInsetsListener : View.OnApplyWindowInsetsListener {
  companion object {
    val instance = ConsumeInsetsListener()
  }

  override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
    return insets.consumeSystemWindowInsets()
  }
}
