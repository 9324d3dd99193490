/*
 * Holds one pad center entry, identified only by an integer resource id.
 */
package cn.com.beltalor.beltalor.pad.bean

data class PadCenterItemBean(val resId: Int) {

}
