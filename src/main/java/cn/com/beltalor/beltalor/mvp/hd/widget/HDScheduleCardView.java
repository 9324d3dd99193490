/*
 * Shows a horizontal strip of date cards and reports which card is tapped. Construction inflates
 * the layout, then creates the list, the adapter and the RecyclerView wiring. setData refills that
 * same list and refreshes the adapter, setSelectIndex highlights a card and scrolls to it, and a
 * tap is passed on to the registered OnIndexSelectListener.
 */
package cn.com.beltalor.beltalor.mvp.hd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.mvp.hd.adapter.HDDateCardAdapter;
import cn.com.beltalor.ailearn.main.bean.DateCardBean;

import java.util.ArrayList;
import java.util.List;

public class HDScheduleCardView extends FrameLayout {

    public OnIndexSelectListener itemClickListener;

    public Context context;

    public RecyclerView recyclerView;
    public HDDateCardAdapter adapter;

    /**
     * The adapter receives this list at construction, and setData changes it in place rather than
     * replacing it, so the adapter keeps showing the current items.
     */
    public List<DateCardBean> dateList;

    public interface OnIndexSelectListener {
        void onIndexSelected(int index);
    }

    public HDScheduleCardView(@NonNull Context context) {
        this(context, null, 0);
    }

    public HDScheduleCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initLayout(context);
    }

    public final void initLayout(Context context) {
        this.context = context;
        inflate(context, R.layout.view_hd_date_card_layout, this);
        // Must come after inflate, because initViews looks up the RecyclerView inside the inflated
        // layout.
        initViews();
    }

    public final void initViews() {
        recyclerView = findViewById(R.id.id_rv_date);
        dateList = new ArrayList<>();
        adapter = new HDDateCardAdapter(context, dateList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HDDateCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int index) {
                // A tap changes the adapter's selected position only when a listener is
                // registered; with no listener the tap does nothing here.
                if (itemClickListener != null) {
                    adapter.setSelectedPosition(index);
                    itemClickListener.onIndexSelected(index);
                }
            }
        });
    }

    public void setData(List<DateCardBean> data) {
        dateList.clear();
        dateList.addAll(data);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnIndexSelectListener listener) {
        this.itemClickListener = listener;
    }

    public void setSelectIndex(int index) {
        if (adapter != null) {
            adapter.setSelectedPosition(index);
        }
        // Scrolls even when the adapter is null, and the index is passed through unchecked.
        recyclerView.scrollToPosition(index);
    }
}
