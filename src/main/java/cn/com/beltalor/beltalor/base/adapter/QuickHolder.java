/*
 * View holder for QuickAdapter that adds only a protected constructor to BaseViewHolder.
 */
package cn.com.beltalor.beltalor.base.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class QuickHolder extends BaseViewHolder {
  protected QuickHolder(View view) {
    super(view);
  }
}
