/*
 * Immutable data class holding three strings, id, name and code, with data-class equality and
 * copy.
 */
package cn.com.beltalor.beltalor.bean.rebuild

data class applicableAgeDTOList(
    val id:String,
    val name:String,
    val code:String
)
