package cn.com.beltalor.beltalor.widget.stickyitemdecoration;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the header pinned over the top of a RecyclerView. StickyItemDecoration tells it which
 * header item it stands for (the screen fills it in through the DataCallback) and how far the
 * next header pushes it up.
 */
public class StickyHeadContainer extends FrameLayout {

    public interface DataCallback {
        void onDataChange(int position);
    }

    private DataCallback dataCallback;
    private int dataPosition = -1;

    public StickyHeadContainer(Context context) {
        super(context);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    /**
     * Shows the header for the item at position; the callback runs only when it changes.
     */
    public void onDataChange(int position) {
        if (position != dataPosition && dataCallback != null) {
            dataPosition = position;
            dataCallback.onDataChange(position);
        }
        setVisibility(VISIBLE);
    }

    /**
     * Moves the header up by offset pixels (0 or negative).
     */
    public void scrollChild(int offset) {
        setTranslationY(offset);
    }

    public void reset() {
        dataPosition = -1;
        setTranslationY(0);
        setVisibility(INVISIBLE);
    }
}
