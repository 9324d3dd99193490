/*
 * Query for one page of picture books; @JvmOverloads lets Java callers omit the trailing defaults,
 * pageSize 10 and isMobile true.
 */
package cn.com.beltalor.beltalor.bean.rebuild

data class PagePictureBookQuery @JvmOverloads constructor(
    val levelCode: String,
    val pageNum: Int,
    val themeIdList: List<Long>,
    var pageSize: Int = 10,
    val isMobile: Boolean = true
)
