/*
 * Adapter base passing layout 0 and no data to BaseQuickAdapter, with QuickHolder rows.
 */
package cn.com.beltalor.beltalor.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class QuickAdapter<T> extends BaseQuickAdapter<T, QuickHolder> {
  protected QuickAdapter() {
    super(0, null);
  }
}
