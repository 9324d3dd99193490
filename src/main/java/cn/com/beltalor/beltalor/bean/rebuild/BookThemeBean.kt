/*
 * Theme entry whose selected flag is the only mutable field.
 */
package cn.com.beltalor.beltalor.bean.rebuild

data class BookThemeBean(val id: String, val name: String, val sort: Int,var selected:Boolean=false)
