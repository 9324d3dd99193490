/*
 * Shows one of several message panels inside a frame. showMode stores the mode, makes the view
 * visible and calls refreshPanel. refreshPanel first hides every child of listPanel and then
 * reveals the panel chosen by the mode.
 */
package cn.com.beltalor.beltalor.zegolive.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.beltalor.beltalor.R;

public class LiveMsgView extends FrameLayout {

    public ViewGroup listPanel;
    public ViewGroup defaultPanel;
    public ViewGroup secondaryPanel;

    /**
     * Read only by refreshPanel and set through showMode.
     */
    public int mode;

    public LiveMsgView(@NonNull Context context) {
        this(context, null);
    }

    public LiveMsgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveMsgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.live_msg_view, this);

        bindViews();
    }

    /**
     * Hides each direct child of listPanel, so after refreshPanel only the panel picked by the
     * mode can be visible.
     */
    public final void hideAllPanels() {
        for (int i = 0; i < listPanel.getChildCount(); i++) {
            listPanel.getChildAt(i).setVisibility(View.GONE);
        }
    }

    public final void bindViews() {
        listPanel = findViewById(R.id.list_panel);
        defaultPanel = findViewById(R.id.default_panel);
        secondaryPanel = findViewById(R.id.secondary_panel);
    }

    public final void refreshPanel() {
        hideAllPanels();
        // mode 0 shows the default panel, mode 2 the secondary one
        switch (this.mode) {
            case 0:
                defaultPanel.setVisibility(View.VISIBLE);
                break;

            case 2: {
                secondaryPanel.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    public void showMode(int mode) {
        // The mode is stored before refreshPanel runs because refreshPanel reads this field, not a
        // parameter.
        this.mode = mode;
        setVisibility(View.VISIBLE);

        refreshPanel();
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void setOnEventListener(EventListener onEventListener) {

    }

    public interface EventListener {
    }
}
