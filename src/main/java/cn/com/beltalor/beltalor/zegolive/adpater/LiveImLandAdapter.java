/*
 * Binds text messages into the rows of a landscape chat list. Each row shows the item's subtitle
 * and a colon in one color, then its title in another, and the divider under the last row is
 * hidden. Every item is cast to TextItem, so the list must hold only TextItem objects or binding
 * throws ClassCastException.
 */
package cn.com.beltalor.beltalor.zegolive.adpater;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.bean.BaseBean;
import app.model.bean.TextItem;
import app.util.DisplayUtils;
import cn.com.beltalor.beltalor.R;
import lib.text.span.SpannableBuilder;

import java.util.ArrayList;
import java.util.List;

public class LiveImLandAdapter extends RecyclerView.Adapter {

    public List<? extends BaseBean> items = new ArrayList<>();
    public Context context;

    public LiveImLandAdapter(Context context, List<? extends BaseBean> items) {
        this.context = context;
        // The list is kept by reference, so changes its owner makes to it show after a notify
        // call.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageHolder) {
            BaseBean item = items.get(position);
            MessageHolder mholder = (MessageHolder) holder;
            TextItem text = (TextItem) item;
            SpannableBuilder builder = new SpannableBuilder();
            Color.parseColor("#FFBC44");
            DisplayUtils.dpToPx(context, 2.0F);
            DisplayUtils.dpToPx(context, 11.0F);
            // Example: subtitle "Tom" and title "hi" render as "Tom:  hi", with two spaces after
            // the colon.
            builder.append(text.getSubtitle() + ":  ", new ForegroundColorSpan(context.getResources().getColor(R.color.color_aeaeae)));
            builder.append(text.getTitle(), new ForegroundColorSpan(context.getResources().getColor(R.color.color_ffffff)));
            mholder.messageView.setText(builder);
            // The check uses the current list size, so a row that used to be last only gets its
            // divider back when it is bound again.
            if (position == items.size() - 1) {
                mholder.dividerView.setVisibility(View.GONE);
            } else {
                mholder.dividerView.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one view type, so viewType is not read and every row uses the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_live_land_message_item, parent, false);
        return new MessageHolder(view);
    }

    public class MessageHolder extends RecyclerView.ViewHolder {

        public TextView messageView;

        public View dividerView;

        public MessageHolder(View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.message);
            dividerView = itemView.findViewById(R.id.divider);

        }
    }
}
