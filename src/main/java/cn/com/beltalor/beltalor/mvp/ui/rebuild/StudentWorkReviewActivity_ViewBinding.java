/*
 * Wires five views of a StudentWorkReviewActivity layout to that activity's clickListener method,
 * and later detaches them. The constructor finds each required view by id inside source, keeps it
 * in a field and gives it a debouncing listener that passes the clicked view to
 * target.clickListener. unbind clears target first, then removes each listener and drops each
 * reference. unbind can run once per instance, because a second call finds target already null and
 * throws.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.beltalor.beltalor.R;

/**
 * StudentWorkReviewActivity绑定类
 */
public final class StudentWorkReviewActivity_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor and nulled by unbind; a null here is how unbind knows the
     * bindings were already cleared.
     */
    public StudentWorkReviewActivity target;

    /**
     * Holds the view found under R.id.backIv, kept only so unbind can remove its listener.
     */
    public View nextLayoutView;

    public View topLayoutView;

    public View backImageView;

    public View topBackImageView;

    public View nextImageView;

    @UiThread
    public StudentWorkReviewActivity_ViewBinding(final StudentWorkReviewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from source. The description string names
        // the method that needed the view, for use in that failure message.
        view = Utils.findRequiredView(source, R.id.backIv, "method 'clickListener'");
        nextLayoutView = view;
        // Repeated taps in quick succession are suppressed by the debouncing listener. All five
        // listeners call the same clickListener, which must tell the views apart by the View it
        // receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickListener(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.saveTv, "method 'clickListener'");
        topLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickListener(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.leftTv, "method 'clickListener'");
        backImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickListener(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.reviewEditIv, "method 'clickListener'");
        topBackImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickListener(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.addVoice, "method 'clickListener'");
        nextImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickListener(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind is rejected rather than clearing nulled fields.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each listener is removed before its reference is dropped, so the views stop holding
        // callbacks into the activity.
        nextLayoutView.setOnClickListener(null);
        nextLayoutView = null;
        topLayoutView.setOnClickListener(null);
        topLayoutView = null;
        backImageView.setOnClickListener(null);
        backImageView = null;
        topBackImageView.setOnClickListener(null);
        topBackImageView = null;
        nextImageView.setOnClickListener(null);
        nextImageView = null;
    }
}
