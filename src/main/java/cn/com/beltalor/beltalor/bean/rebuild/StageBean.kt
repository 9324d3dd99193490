/*
 * Describes one stage with its icon, lock and done state; isDone and isSelected are var, so they
 * can change in place.
 */
package cn.com.beltalor.beltalor.bean.rebuild

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Parcelize
data class StageBean(
        val id: Long,
        val iconUrl: String,
        var isDone: Boolean,
        val isLocked: Boolean,
        val name: String,
        val type: String,
        val isStandard: Boolean,
        val isOriginal: Boolean,
        var isSelected: Boolean = false
) : Serializable, Parcelable
