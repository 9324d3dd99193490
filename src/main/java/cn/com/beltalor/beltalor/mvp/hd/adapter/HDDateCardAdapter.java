/*
 * A RecyclerView adapter that shows a row of date cards. The card at selectedPosition shows its
 * "selected" layout; every other card shows the normal layout, with today's date highlighted. A
 * mark appears on days that have a course. Clicks only report the view and position to the
 * listener. The caller must call setSelectedPosition to move the highlight, and that redraws the
 * whole list.
 */
package cn.com.beltalor.beltalor.mvp.hd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.ailearn.main.bean.DateCardBean;

import com.pelnevo.common.ui.RoundedView.RoundedLinearLayout;

import app.util2.TimeUtils;
import app.util.AppUtils;
import app.util.DisplayUtils;

import java.util.List;

public class HDDateCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept by reference, so changes to it show only after a notify call.
     */
    public List<DateCardBean> dateCards;

    /**
     * Defaults to 0, so the first card is drawn as selected until set.
     */
    public int selectedPosition;

    public Context context;

    public OnItemClickListener onItemClickListener;

    public HDDateCardAdapter(Context context, List<DateCardBean> dateCards) {
        this.context = context;
        this.dateCards = dateCards;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Every item is rebound, which redraws both the old and the new selected card.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // dateCards must not be null, or the item count lookup throws.
        return dateCards.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DateCardViewHolder) {
            DateCardBean dateCardBean = dateCards.get(position);
            DateCardViewHolder dateCardViewHolder = (DateCardViewHolder) holder;

            // About seven cards fit across the screen after 225dp is set aside. For example, a
            // 1920px screen at density 2 leaves 1920 − 450 = 1470px, and 1470 / 7 = 210px per
            // card, with integer division dropping any remainder.
            int itemWidth = (AppUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 225.0F)) / 7;
            dateCardViewHolder.cardLayout.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            if (position == selectedPosition) {
                dateCardViewHolder.normalContainer.setVisibility(View.GONE);
                dateCardViewHolder.selectedContainer.setVisibility(View.VISIBLE);
            } else {
                dateCardViewHolder.normalContainer.setVisibility(View.VISIBLE);
                dateCardViewHolder.selectedContainer.setVisibility(View.GONE);

                // 高亮今天的日期
                if (dateCardBean.getDate().equals(TimeUtils.formatLocalTime(System.currentTimeMillis(), ""))) {
                    dateCardViewHolder.backgroundContainer.setBackgroundResource(R.drawable.box_day_today);
                } else {
                    dateCardViewHolder.backgroundContainer.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            if (dateCardBean.isHaveCourse()) {
                dateCardViewHolder.courseMark.setVisibility(View.VISIBLE);
            }

            dateCardViewHolder.dateText.setText(dateCardBean.getDate());
            dateCardViewHolder.weekDayText.setText(TimeUtils.getWeekdayName(context, dateCardBean.getWeekDay()));
            dateCardViewHolder.dateSelectedText.setText(dateCardBean.getDate());
            dateCardViewHolder.weekDaySelectedText.setText(TimeUtils.getWeekdayName(context, dateCardBean.getWeekDay()));

            // INVISIBLE keeps the mark's space so card layouts line up. Setting both states here
            // also resets recycled holders.
            dateCardViewHolder.courseMark.setVisibility(dateCardBean.isHaveCourse() ? View.VISIBLE : View.INVISIBLE);

            dateCardViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // position is captured at bind time, so the listener gets the index the
                        // card had when it was last bound.
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_date_card, parent, false);
        return new DateCardViewHolder(view);
    }

    public class DateCardViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout cardLayout;
        public ViewGroup normalContainer;
        public ViewGroup selectedContainer;
        public ViewGroup backgroundContainer;
        public TextView weekDayText;
        public TextView dateText;
        public View courseMark;
        public TextView weekDaySelectedText;
        public TextView dateSelectedText;

        public DateCardViewHolder(View itemView) {
            super(itemView);
            this.cardLayout = (RelativeLayout) itemView.findViewById(R.id.cardLayout);
            this.normalContainer = (ViewGroup) itemView.findViewById(R.id.v_normal_container);
            this.backgroundContainer = (ViewGroup) itemView.findViewById(R.id.container_background);
            this.weekDayText = (TextView) itemView.findViewById(R.id.weekDayText);
            this.dateText = (TextView) itemView.findViewById(R.id.dateText);
            this.courseMark = itemView.findViewById(R.id.mark_course);

            // The cast requires v_selected_container to be a RoundedLinearLayout in
            // item_date_card, or binding throws ClassCastException.
            this.selectedContainer = (RoundedLinearLayout) itemView.findViewById(R.id.v_selected_container);
            this.weekDaySelectedText = (TextView) itemView.findViewById(R.id.weekDaySelectedText);
            this.dateSelectedText = (TextView) itemView.findViewById(R.id.dateSelectedText);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    /**
     * Receives the clicked card view and its adapter position; it does not change the selection
     * itself.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
