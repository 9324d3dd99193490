/*
 * Backs a RecyclerView list of strings: onCreateViewHolder inflates one row layout per holder, and
 * onBindViewHolder writes the string at the row's position into that row's title and sets the
 * row's divider. getItemCount reports the size of the list held in items, so the list handed to
 * the constructor decides how many rows appear.
 */
package com.pelnevo.common.ui.dialog.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.beltalor.beltalor.R;

import java.util.ArrayList;
import java.util.List;

public class DialogListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<String> items = new ArrayList<>();

    public DialogListAdapter(Context context, List<String> itemList) {
        // The passed list replaces the initial empty list; the context argument is not stored.
        this.items = itemList;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String value = items.get(position);
        // The cast holds because onCreateViewHolder builds only ItemViewHolder instances.
        ItemViewHolder vh = (ItemViewHolder) viewHolder;
        vh.titleView.setText(value);
        // Only the last row hides its divider; every other row shows it again.
        if (position == items.size() - 1) {
            vh.dividerView.setVisibility(View.GONE);
        } else {
            vh.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_item_list, parent, false);
        return new ItemViewHolder(v);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public View dividerView;

        public ItemViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
            dividerView = view.findViewById(R.id.view_divider);
        }
    }
}
