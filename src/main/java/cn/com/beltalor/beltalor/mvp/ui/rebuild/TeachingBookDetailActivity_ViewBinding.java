/*
 * Connects a teaching-book detail activity to its layout by finding each required view in
 * `source`, casting it and storing it in a field of the activity. Six of those views (previous,
 * play/pause, next, read, audio and video) also get a debounced click listener that forwards to
 * the activity's single `clickListener(View)`. The constructor does all the binding up front.
 * `unbind` must follow exactly once: it nulls the activity's fields, detaches the six listeners
 * and drops its own references, and a second call throws `IllegalStateException`.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.widget.TitleBar;

import com.google.android.material.appbar.AppBarLayout;
import com.noober.background.view.BLLinearLayout;

public class TeachingBookDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until `unbind`; `unbind` treats null as the sign that the
     * bindings were already cleared.
     */
    public TeachingBookDetailActivity target;

    /**
     * This and the next five fields keep the clickable views apart from the activity's fields.
     * `unbind` can then still reach them to remove listeners after it has nulled those fields.
     */
    public View viewPrevious;

    public View viewPlayOrPause;

    public View viewNext;

    public View viewRead;

    public View viewAudio;

    public View viewVideo;

    @UiThread
    public TeachingBookDetailActivity_ViewBinding(final TeachingBookDetailActivity target, View source) {
        this.target = target;

        View view;
        // Throws if no view with this id exists or it is not of the given class; the quoted text
        // names the field in that error message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, 2131362757, "field 'mContentLayout'", ContentLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.ctl_teaching_book, "field 'appBar'", AppBarLayout.class);
        target.unitRv = Utils.findRequiredViewAsType(source, R.id.unit_rv, "field 'unitRv'", RecyclerView.class);
        target.lessonAudioRv = Utils.findRequiredViewAsType(source, R.id.lesson_audio_rv, "field 'lessonAudioRv'", RecyclerView.class);
        target.playAudioNameTv = Utils.findRequiredViewAsType(source, R.id.play_name_tv, "field 'playAudioNameTv'", TextView.class);
        target.audioSeekBar = Utils.findRequiredViewAsType(source, R.id.audio_seek_bar, "field 'audioSeekBar'", AppCompatSeekBar.class);
        target.audioCurrentTimeTv = Utils.findRequiredViewAsType(source, R.id.audio_current_time_tv, "field 'audioCurrentTimeTv'", TextView.class);
        target.audioTotalTimeTv = Utils.findRequiredViewAsType(source, R.id.audio_total_time_tv, "field 'audioTotalTimeTv'", TextView.class);
        // The view is fetched once as a plain `View` so the same instance can get the listener and
        // also be cast for the field. The description names both the field and the method, so a
        // missing id reports both.
        view = Utils.findRequiredView(source, R.id.previous_tv, "field 'previousTv' and method 'clickListener'");
        target.previousTv = Utils.castView(view, R.id.previous_tv, "field 'previousTv'", TextView.class);
        viewPrevious = view;
        // Butter Knife's debouncing listener drops further clicks, on this or any other debounced
        // view, until a reset it posts to the main thread has run. A fast double tap therefore
        // reaches `clickListener` once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same method, so the activity has to tell the buttons
                // apart by `v`'s id.
                target.clickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_or_pause_tv, "field 'playOrPauseTv' and method 'clickListener'");
        target.playOrPauseTv = Utils.castView(view, R.id.play_or_pause_tv, "field 'playOrPauseTv'", TextView.class);
        viewPlayOrPause = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'clickListener'");
        target.nextTv = Utils.castView(view, R.id.next_tv, "field 'nextTv'", TextView.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        // Bound as a plain `View` with no type check, so any view class under this id is accepted.
        target.shadeView = Utils.findRequiredView(source, R.id.shade_view, "field 'shadeView'");
        target.rebuildTextBookDetailName = Utils.findRequiredViewAsType(source, R.id.rebuild_text_book_detail_name, "field 'rebuildTextBookDetailName'", TextView.class);
        target.rebuildTextBookDetailIsbnNumber = Utils.findRequiredViewAsType(source, R.id.rebuild_text_book_detail_isbn_number, "field 'rebuildTextBookDetailIsbnNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rebuild_layout_read, "field 'rebuildLayoutRead' and method 'clickListener'");
        // The cast fails if the layout puts anything other than a `BLLinearLayout` under this id.
        target.rebuildLayoutRead = Utils.castView(view, R.id.rebuild_layout_read, "field 'rebuildLayoutRead'", BLLinearLayout.class);
        viewRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_tv, "field 'audioTv' and method 'clickListener'");
        target.audioTv = Utils.castView(view, R.id.audio_tv, "field 'audioTv'", TextView.class);
        viewAudio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.video_tv, "field 'videoTv' and method 'clickListener'");
        target.videoTv = Utils.castView(view, R.id.video_tv, "field 'videoTv'", TextView.class);
        viewVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the activity reachable after the field is nulled, so its view
        // fields can still be cleared below.
        TeachingBookDetailActivity target = this.target;
        // Guards against a second `unbind`, which would otherwise null fields on a target it no
        // longer holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mContentLayout = null;
        target.appBar = null;
        target.unitRv = null;
        target.lessonAudioRv = null;
        target.playAudioNameTv = null;
        target.audioSeekBar = null;
        target.audioCurrentTimeTv = null;
        target.audioTotalTimeTv = null;
        target.previousTv = null;
        target.playOrPauseTv = null;
        target.nextTv = null;
        target.shadeView = null;
        target.rebuildTextBookDetailName = null;
        target.rebuildTextBookDetailIsbnNumber = null;
        target.rebuildLayoutRead = null;
        target.audioTv = null;
        target.videoTv = null;

        // Each anonymous listener captures `target`, so removing it stops later clicks from
        // reaching the activity after `unbind`.
        viewPrevious.setOnClickListener(null);
        viewPrevious = null;
        viewPlayOrPause.setOnClickListener(null);
        viewPlayOrPause = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewRead.setOnClickListener(null);
        viewRead = null;
        viewAudio.setOnClickListener(null);
        viewAudio = null;
        viewVideo.setOnClickListener(null);
        viewVideo = null;
    }
}
