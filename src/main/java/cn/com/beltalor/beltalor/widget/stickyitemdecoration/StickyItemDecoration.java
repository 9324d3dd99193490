package cn.com.beltalor.beltalor.widget.stickyitemdecoration;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pins the header of the section at the top of a RecyclerView into a StickyHeadContainer laid
 * over the list. Items whose view type is stickyHeadType are the section headers.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeadContainer container;
    private final int stickyHeadType;

    public StickyItemDecoration(StickyHeadContainer container, int stickyHeadType) {
        this.container = container;
        this.stickyHeadType = stickyHeadType;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            container.reset();
            return;
        }
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        int headerPosition = -1;
        for (int i = firstPosition; i >= 0; i--) {
            if (adapter.getItemViewType(i) == stickyHeadType) {
                headerPosition = i;
                break;
            }
        }
        if (headerPosition < 0) {
            container.reset();
            return;
        }
        container.onDataChange(headerPosition);

        // The next header below pushes the pinned one up as it reaches it.
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.getItemViewType(position) == stickyHeadType) {
                int top = child.getTop() - parent.getPaddingTop();
                if (top < container.getHeight()) {
                    offset = top - container.getHeight();
                }
                break;
            }
        }
        container.scrollChild(offset);
    }
}
