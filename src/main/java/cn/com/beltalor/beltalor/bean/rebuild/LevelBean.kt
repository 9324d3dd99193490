/*
 * Level entry with its age codes; selected is its only mutable field.
 */
package cn.com.beltalor.beltalor.bean.rebuild

data class LevelBean(val id: String, val name: String, val code: String, val sort: Int, val ageCodes: List<Int>,var selected:Boolean=false)
