/*
 * Drives drag-to-reorder for StudentAnswerPicAdapter through ItemTouchHelper. Grid layouts may
 * drag in four directions and other layouts only vertically, and swiping is off because the swipe
 * flags are 0. One adapter position can be pinned so that it neither moves nor is moved.
 */
package cn.com.beltalor.beltalor.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.beltalor.beltalor.adpter.rebuild.StudentAnswerPicAdapter;

public class ItemTouchMoveHelper extends ItemTouchHelper.Callback {
    public StudentAnswerPicAdapter adapter;
    //固定位置
    public int pinnedPosition;

    public ItemTouchMoveHelper(StudentAnswerPicAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 设置固定位置
     */
    public void setPinnedPosition(int pinnedPosition) {
        // Until this runs the field holds 0, so position 0 is the pinned one.
        this.pinnedPosition = pinnedPosition;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        } else {
            //拖拽的模式，上下
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // If either the dragged item or the item under it is at the pinned position, nothing moves
        // and true is returned. Otherwise the adapter's moveItem gets both positions and false is
        // returned.
        if (viewHolder.getAdapterPosition() == pinnedPosition || target.getAdapterPosition() == pinnedPosition) {
            return true;
        }
        adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }
}
