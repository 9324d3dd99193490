/*
 * Binds a RankActivity to its layout. The constructor looks up six required views by id, stores
 * each in the matching activity field, and puts a debouncing click listener on the back icon that
 * calls onViewClicked(). unbind() reverses this once: it nulls the activity's fields, removes the
 * back icon's listener and drops its own references. Because the target is cleared first, a second
 * call throws IllegalStateException. Subclasses that override unbind() must call super, as
 * @CallSuper marks.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.widget.IconTextView;

public class RankActivity_ViewBinding implements Unbinder {
  public RankActivity target;

  /**
   * Same view as target.rebuildTextRankBack, held here so unbind() can still detach the listener
   * after the activity field is nulled.
   */
  public View rankBackView;

  @UiThread
  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the typed field and the listener; castView throws if the view is not
    // an IconTextView.
    view = Utils.findRequiredView(source, R.id.rebuild_text_rank_back, "field 'rebuildTextRankBack' and method 'onViewClicked'");
    target.rebuildTextRankBack = Utils.castView(view, R.id.rebuild_text_rank_back, "field 'rebuildTextRankBack'", IconTextView.class);
    rankBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The remaining views only fill fields. findRequiredViewAsType throws IllegalStateException
    // with the quoted field name when an id is missing or the type differs.
    target.rebuildRvRank = Utils.findRequiredViewAsType(source, R.id.rebuild_rv_rank, "field 'rebuildRvRank'", RecyclerView.class);
    target.rebuildIvRankAvatar = Utils.findRequiredViewAsType(source, R.id.rebuild_iv_rank_avatar, "field 'rebuildIvRankAvatar'", ImageView.class);
    target.rebuildTextRankMyRank = Utils.findRequiredViewAsType(source, R.id.rebuild_text_rank_my_rank, "field 'rebuildTextRankMyRank'", TextView.class);
    target.rebuildTextRankNickname = Utils.findRequiredViewAsType(source, R.id.rebuild_text_rank_nickname, "field 'rebuildTextRankNickname'", TextView.class);
    target.rebuildTextRankMyScore = Utils.findRequiredViewAsType(source, R.id.rebuild_text_rank_my_score, "field 'rebuildTextRankMyScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rebuildTextRankBack = null;
    target.rebuildRvRank = null;
    target.rebuildIvRankAvatar = null;
    target.rebuildTextRankMyRank = null;
    target.rebuildTextRankNickname = null;
    target.rebuildTextRankMyScore = null;

    rankBackView.setOnClickListener(null);
    rankBackView = null;
  }
}
