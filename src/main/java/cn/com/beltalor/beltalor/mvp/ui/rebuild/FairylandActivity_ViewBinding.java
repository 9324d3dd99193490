/*
 * Binds FairylandActivity's title bar, back text, rank label and challenge RecyclerView by id.
 * Clicks on the back text go to onViewClicked through a debouncing listener. The back text view is
 * also kept here so unbind can clear its listener. unbind nulls every bound field and throws if
 * the binding was already cleared.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.widget.TitleBar;

import com.noober.background.view.BLTextView;

public class FairylandActivity_ViewBinding implements Unbinder {
    public FairylandActivity target;

    public View viewRebuildTextBack;

    @UiThread
    public FairylandActivity_ViewBinding(final FairylandActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        // The back text is both a field and a click source, so one lookup serves both before it is
        // cast to TextView.
        view = Utils.findRequiredView(source, R.id.rebuild_text_back, "field 'rebuildTextBack' and method 'onViewClicked'");
        target.rebuildTextBack = Utils.castView(view, R.id.rebuild_text_back, "field 'rebuildTextBack'", TextView.class);
        viewRebuildTextBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The rank label gets no listener here; it is only stored on the activity.
        target.rebuildTextFairylandRank = Utils.findRequiredViewAsType(source, R.id.rebuild_text_fairyland_rank, "field 'rebuildTextFairylandRank'", BLTextView.class);
        target.rebuildRvChallenge = Utils.findRequiredViewAsType(source, R.id.rebuild_rv_challenge, "field 'rebuildRvChallenge'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FairylandActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.rebuildTextBack = null;
        target.rebuildTextFairylandRank = null;
        target.rebuildRvChallenge = null;

        viewRebuildTextBack.setOnClickListener(null);
        viewRebuildTextBack = null;
    }
}
