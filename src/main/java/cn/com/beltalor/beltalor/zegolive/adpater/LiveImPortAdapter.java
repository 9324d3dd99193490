/*
 * Binds chat entries into a portrait list. TextItem entries show the subtitle, a colon and the
 * title in two colors; NamePair entries show first and second joined by three spaces in one color.
 * An entry of any other BaseBean type sets no text, so the row keeps whatever its holder last
 * showed.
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
import app.model.bean.NamePair;
import app.model.bean.TextItem;
import app.util.DisplayUtils;
import cn.com.beltalor.beltalor.R;
import lib.text.span.SpannableBuilder;

import java.util.ArrayList;
import java.util.List;

public class LiveImPortAdapter extends RecyclerView.Adapter {

    public List<? extends BaseBean> items = new ArrayList<>();
    public Context context;

    public LiveImPortAdapter(Context context, List<? extends BaseBean> items) {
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
            // Type checks rather than a blind cast let one list mix TextItem and NamePair entries.
            if (item instanceof TextItem) {
                TextItem text = (TextItem) item;
                SpannableBuilder builder = new SpannableBuilder();
                Color.parseColor("#FFBC44");
                DisplayUtils.dpToPx(context, 2.0F);
                DisplayUtils.dpToPx(context, 11.0F);
                // Example: subtitle "Ann" and title "ok" show as "Ann:  ok", with the name part in
                // color_4588ff and the message in color_d8d8d8.
                builder.append(text.getSubtitle() + ":  ", new ForegroundColorSpan(context.getResources().getColor(R.color.color_4588ff)));
                builder.append(text.getTitle(), new ForegroundColorSpan(context.getResources().getColor(R.color.color_d8d8d8)));
                mholder.messageView.setText(builder);
            } else if (item instanceof NamePair) {
                NamePair text = (NamePair) item;
                SpannableBuilder builder = new SpannableBuilder();
                // Example: first "Ann" and second "joined" give "Ann   joined" in color_e8e8e8.
                builder.append(text.getFirst() + "   " + text.getSecond(), new ForegroundColorSpan(context.getResources().getColor(R.color.color_e8e8e8)));
                mholder.messageView.setText(builder);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single layout serves both entry types.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_live_message_item, parent, false);
        return new MessageHolder(view);
    }

    public class MessageHolder extends RecyclerView.ViewHolder {

        public TextView messageView;

        public MessageHolder(View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.message);
        }
    }
}
