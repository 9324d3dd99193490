/*
 * Shows a list of JZVideoPopBean titles in a RecyclerView. The checked entry is colored blue and
 * the rest gray. Taps on a title are reported by position to an optional OnItemClickListener. The
 * adapter reads the caller's list directly, so changes to that list appear only after the adapter
 * is notified.
 */
package cn.com.beltalor.beltalor.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.bean.JZVideoPopBean;

import java.util.List;

public class JzVideoPopListAdapter extends RecyclerView.Adapter {

	public List<JZVideoPopBean> items;
	public Context              context;

	public OnItemClickListener itemClickListener;

	@Override public int getItemCount() {
		// items must be non-null, as the constructor requires.
		return items.size();
	}

	public JzVideoPopListAdapter(@NonNull List<JZVideoPopBean> items,
	                             @NonNull Context context) {
		this.items = items;this.context = context;
	}

	@Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
	                                       int i) {
		PopViewHolder popViewHolder = (PopViewHolder) holder;
		JZVideoPopBean jzVideoPopBean = items.get(i);
		// Both branches set a color because a recycled holder keeps the color of the row it showed
		// before.
		if(jzVideoPopBean.isChecked()){
			popViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.appTextBlue));
		}else{
			popViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.appTextGray));
		}
		popViewHolder.titleView.setText(jzVideoPopBean.getTitle());
		// The listener is read at click time, so a listener set after binding still receives the
		// tap. The position passed is the index i captured when the row was bound.
		popViewHolder.titleView.setOnClickListener(v->{
			if(itemClickListener != null)
				itemClickListener.onItemClick(i);
		});
	}

	@NonNull @Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
	                                                  int i) {
		// Passing the parent with attachToRoot false resolves the item's layout params against the
		// RecyclerView without adding the view, which RecyclerView attaches itself.
		View view = LayoutInflater.from(context).inflate(R.layout.layout_jz_video_pop_item,
				viewGroup,
				false);
		PopViewHolder viewHolder = new PopViewHolder(view);
		return viewHolder;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.itemClickListener = onItemClickListener;
	}

	public class PopViewHolder extends RecyclerView.ViewHolder {

		public TextView titleView;

		public PopViewHolder(@NonNull View itemView) {
			super(itemView);
			titleView = itemView.findViewById(R.id.titleView);
		}
	}

	/**
	 * position is the tapped item's index in items.
	 */
	public interface OnItemClickListener{
		void onItemClick(int position);
	}
}
