/*
 * Shows a row of day cards sized so that seven fit across the screen, with one position drawn in a
 * selected style and the rest in a normal style. Each bind reads a DateCardBean for the date text,
 * a weekday label built by TimeUtils from weekDay, and a course dot. Clicks pass the row's
 * position to an optional listener, and setSelectedPosition moves the selection and redraws every
 * row.
 */
package cn.com.beltalor.ailearn.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.ailearn.main.bean.DateCardBean;

import com.pelnevo.common.ui.RoundedView.RoundedLinearLayout;

import app.util2.TimeUtils;
import app.util.AppUtils;
import app.util.DisplayUtils;

import java.util.List;

public class DateCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<DateCardBean> dateCards;
    public Context context;
    /**
     * Index drawn with the selected layout; it starts at 0, so the first card shows as selected
     * until setSelectedPosition is called.
     */
    public int selectedPosition;

    /**
     * item点击回调
     */
    public DateCardItemClickListener itemClickListener;

    public interface DateCardItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Keeps the given list itself, and binding and getItemCount read it directly.
     */
    public DateCardAdapter(Context context, List<DateCardBean> dateCards) {
        this.context = context;
        this.dateCards = dateCards;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.course_schedule_item_list, parent, false);
        return new DateCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DateCardViewHolder) {
            DateCardBean dateCardBean = dateCards.get(position);
            DateCardViewHolder dateCardViewHolder = (DateCardViewHolder) holder;
            // 根据屏幕宽度和每页数量，设置item宽度
            int width = (AppUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 30.0F)) / 7;
            // Seven cards share the screen width minus 30dp, using integer division: at 1080px
            // wide and density 3, (1080 - 90) / 7 = 141px per card.
            dateCardViewHolder.container.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Exactly one of the two layouts is visible per row, and both are set on every bind
            // because holders are reused for other positions.
            if (position == selectedPosition) {
                dateCardViewHolder.normalLayout.setVisibility(View.GONE);
                dateCardViewHolder.selectedLayout.setVisibility(View.VISIBLE);
            } else {
                // 该页的未被点击
                dateCardViewHolder.normalLayout.setVisibility(View.VISIBLE);
                dateCardViewHolder.selectedLayout.setVisibility(View.GONE);

                // Index 7, the eighth card, gets its own drawable while unselected; other
                // unselected cards are reset to transparent, or a reused holder that last showed
                // index 7 would keep that drawable.
                if (position == 7 && selectedPosition != 7) {
                    // 第8个item使用单独的背景
                    dateCardViewHolder.backgroundLayout.setBackgroundResource(R.drawable.bg_date_card_left);
                } else {
                    // 恢复默认背景色
                    dateCardViewHolder.backgroundLayout.setBackgroundColor(Color.TRANSPARENT);
                }
            }
            // Both layouts get the same date and weekday text, so changing the selection only
            // flips which layout is visible.
            dateCardViewHolder.dateText.setText(dateCardBean.getDate());
            dateCardViewHolder.weekText.setText(TimeUtils.getWeekdayName(context, dateCardBean.getWeekDay()));
            dateCardViewHolder.selectedDateText.setText(dateCardBean.getDate());
            dateCardViewHolder.selectedWeekText.setText(TimeUtils.getWeekdayName(context, dateCardBean.getWeekDay()));
            // INVISIBLE rather than GONE keeps the dot's space, so the card's layout is the same
            // whether or not the day has a course.
            dateCardViewHolder.courseDot.setVisibility(dateCardBean.isHaveCourse() ? View.VISIBLE : View.INVISIBLE);
            // The click reports the position given to this bind, and does nothing while no
            // listener is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null dateCards list makes this throw NullPointerException.
        return dateCards.size();
    }

    /**
     * Holds one card's views: the normal text pair, the selected text pair, the course dot, and
     * the container whose width is set on each bind.
     */
    public class DateCardViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public ViewGroup normalLayout;
        public ViewGroup selectedLayout;
        public ViewGroup backgroundLayout;
        public TextView weekText;
        public TextView dateText;
        public TextView selectedWeekText;
        public TextView selectedDateText;
        public View courseDot;

        public DateCardViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            normalLayout = view.findViewById(R.id.ll_date_card);
            backgroundLayout = view.findViewById(R.id.rl_date_card);
            weekText = view.findViewById(R.id.tv_week);
            dateText = view.findViewById(R.id.tv_date);
            courseDot = view.findViewById(R.id.view_have_course);
            // The cast checks at runtime that this view is a RoundedLinearLayout; any other view
            // type here throws ClassCastException.
            selectedLayout = (RoundedLinearLayout) view.findViewById(R.id.ll_date_card_selected);
            selectedWeekText = view.findViewById(R.id.tv_week_selected);
            selectedDateText = view.findViewById(R.id.tv_date_selected);
        }
    }

    /**
     * Redraws every row rather than only the old and new selection, so both cards switch style in
     * one call.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }

    public void setItemClickListener(DateCardItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
