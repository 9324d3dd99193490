/*
 * Lists language choices, one title per row with a divider between rows. Each row passes its
 * position to an optional click listener, leaving the caller to map that position back to the list
 * it supplied.
 */
package cn.com.beltalor.ailearn.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.ailearn.main.bean.LanguageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 语言切换弹窗的列表
 */
public class LanguageDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<LanguageBean> languages = new ArrayList<>();
    public LanguageItemClickListener itemClickListener;

    public interface LanguageItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The list passed in replaces the empty list from the field initializer and is kept itself; a
     * null argument leaves the adapter holding null.
     */
    public LanguageDialogAdapter(Context context, List<LanguageBean> languageBeans) {
        this.languages = languageBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.language_ext_item_list, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        LanguageBean languageBean = languages.get(position);
        // onCreateViewHolder only creates LanguageViewHolder, so this cast holds for every row it
        // builds.
        LanguageViewHolder languageViewHolder = ((LanguageViewHolder) holder);
        languageViewHolder.titleText.setText(languageBean.getTitle());
        // The last row hides its divider and the others show it explicitly, since a reused holder
        // may have been hidden at the last position; with three languages, rows 0 and 1 show a
        // divider and row 2 does not.
        if (position == languages.size() - 1) {
            languageViewHolder.divider.setVisibility(View.GONE);
        } else {
            languageViewHolder.divider.setVisibility(View.VISIBLE);
        }
        // 设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks do nothing until setItemClickListener supplies a listener.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size, so changing the list needs a notify call
        // before the view reflects it.
        return languages.size();
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public View divider;

        public LanguageViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tv_language);
            divider = view.findViewById(R.id.v_divider);
        }
    }

    public void setItemClickListener(LanguageItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
