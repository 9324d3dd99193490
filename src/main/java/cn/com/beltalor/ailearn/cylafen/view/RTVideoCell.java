/*
 * A FrameLayout that stacks four children in order: a GL texture surface for the video, a white
 * border view over it, a name label at the bottom start corner and a hidden lock icon at the
 * middle start edge. The label is rebuilt from the VideoInfo's remote name and the audio mute flag
 * whenever either changes. Muting video hides the surface without removing it. The full-screen and
 * dragged flags are only stored here.
 */
package cn.com.beltalor.ailearn.cylafen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvirex.module.call.view.gl.GLTextureView;
import com.valvirex.sdk.otf.VideoInfo;

import cn.com.beltalor.beltalor.R;

/**
 * 一路视频画面：视频渲染面、边框、名字与静音标识
 */
public class RTVideoCell extends FrameLayout {

    public final boolean isMajor;
    /**
     * False for the local camera cell that LiveXyMainFixScrollView builds; the one-argument, group
     * and layout constructors set it to true.
     */
    public final boolean isRemote;
    /**
     * May be null: the layout constructor, the one-argument constructor and the scroll view's
     * cells pass none.
     */
    public final RTVideoCellGroup cellGroup;
    public VideoInfo layoutInfo;
    public GLTextureView videoView;
    public RTCellRectView rectView;
    public TextView nameView;
    public ImageView lockView;
    public boolean muteAudio;
    public boolean muteVideo;
    public boolean fullScreen;
    public boolean draged;

    public RTVideoCell(Context context) {
        // Defaults: not major, remote, and no group.
        this(false, true, context, null);
    }

    public RTVideoCell(boolean isMajor, Context context, RTVideoCellGroup cellGroup) {
        this(isMajor, true, context, cellGroup);
    }

    public RTVideoCell(boolean isMajor, boolean isRemote, Context context, RTVideoCellGroup cellGroup) {
        super(context);
        this.isMajor = isMajor;
        this.isRemote = isRemote;
        this.cellGroup = cellGroup;
        // init runs after the final fields are set, so they already hold their values while the
        // children are built.
        init(context);
    }

    /** Inflated from a layout (keeps the layout's id). */
    public RTVideoCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.isMajor = false;
        this.isRemote = true;
        this.cellGroup = null;
        init(context);
    }

    private void init(Context context) {
        videoView = new GLTextureView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the video surface, so the border draws on top of it.
        rectView = new RTCellRectView(context);
        rectView.setRectColor(Color.WHITE);
        addView(rectView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        lockView = new ImageView(context);
        lockView.setImageResource(R.mipmap.icon_lock_screen);
        // Stays hidden until showLockButton toggles it.
        lockView.setVisibility(View.GONE);
        addView(lockView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START));
    }

    public void setLayoutInfo(VideoInfo layoutInfo) {
        this.layoutInfo = layoutInfo;
        // The label's text comes from this info, so it is refreshed on every new info.
        updateName();
    }

    public VideoInfo getLayoutInfo() {
        return layoutInfo;
    }

    public void setRectVisible(boolean visible) {
        rectView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public RTCellRectView getRectView() {
        return rectView;
    }

    public void setMuteAudio(boolean muteAudio) {
        this.muteAudio = muteAudio;
        updateName();
    }

    public void setMuteVideo(boolean muteVideo) {
        this.muteVideo = muteVideo;
        // INVISIBLE stops drawing the surface but keeps it in the layout.
        videoView.setVisibility(muteVideo ? View.INVISIBLE : View.VISIBLE);
    }

    /** The camera off or on; while off, the cell shows the given text (e.g. "still") after the name. */
    public void setMuteVideo(boolean muteVideo, String text) {
        setMuteVideo(muteVideo);
        // updateName first resets the label, so text from an earlier call is not appended twice.
        // For example, name "Ann" with audio muted and text "still" gives "Ann 🔇 still".
        updateName();
        if (muteVideo && text != null) nameView.append(" " + text);
    }

    public void showLockButton() {
        // Each call flips the icon: visible becomes gone, and gone or invisible becomes visible.
        lockView.setVisibility(lockView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setDraged(boolean draged) {
        this.draged = draged;
    }

    /** 重绘当前帧 */
    public void requestRender() {
        videoView.invalidate();
    }

    public final void updateName() {
        // A null info or a null name gives an empty label, not "null".
        String name = layoutInfo == null || layoutInfo.getRemoteName() == null ? "" : layoutInfo.getRemoteName();
        nameView.setText(muteAudio ? name + " 🔇" : name);
    }
}
