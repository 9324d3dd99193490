/*
 * One page of picture-book records, with total, size and current held as strings rather than
 * numbers.
 */
package cn.com.beltalor.beltalor.bean.rebuild

data class PadPictureBookListBean(
    val total: String,
    val size: String,
    val current: String,
    val records :List<PadPictureBookBean>
)
