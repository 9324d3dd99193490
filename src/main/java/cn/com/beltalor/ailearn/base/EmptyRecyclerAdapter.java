/*
 * Adds an empty-state row to the base adapter. With no items it reports a single row of view type
 * 0, inflated from emptyLayoutId and shown only when showEmpty is set. Otherwise it reports one
 * type-1 row per item, and clicks and long clicks on those rows go to itemListener.
 */
package cn.com.beltalor.ailearn.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EmptyRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {
    public boolean showEmpty;
    public int emptyLayoutId;

    @Override
    public int getItemCount() {
        // Zero items or a null list gives 1, the placeholder row; 5 items gives 5.
        return items == null || items.size() == 0 ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, never on the position.
        if (items == null || items.size() == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(emptyLayoutId, viewGroup, false);
            itemView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
            return new EmptyViewHolder(itemView) {
            };
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof EmptyViewHolder) {
            // The empty listener makes the placeholder clickable, so taps on it are consumed
            // without effect.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // Visibility is reapplied on every bind, so a later change to showEmpty shows on the
            // next rebind.
            holder.itemView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        itemListener.onItemClick(holder.itemView, position);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (itemListener != null) {
                        itemListener.onItemLongClick(holder.itemView, position);
                    }
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
