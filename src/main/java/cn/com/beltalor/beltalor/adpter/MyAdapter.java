/*
 * Binds a list of LessonInfoData to rows that show the lesson name and start time. getData exposes
 * the same list to DividerItemDecoration, which draws each row's time and date beside it. No
 * constructor sets the inflater or the data list, so both public fields must be assigned before
 * the RecyclerView asks for items.
 */
package cn.com.beltalor.beltalor.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.bean.LessonInfoData;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter {
	public LayoutInflater inflater;

	public List<LessonInfoData> data;

	/**
	 * Returns the live list rather than a copy; DividerItemDecoration indexes it by adapter
	 * position.
	 */
	public List<LessonInfoData> getData() {
		return data;
	}



	@Override
	public int getItemCount() {
		return data.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
		LessonViewHolder lessonViewHolder = (LessonViewHolder) holder;
		lessonViewHolder.lessonNameView.setText(data.get(i).getLessonName());
		lessonViewHolder.startTimeView.setText(data.get(i).getStartTime());
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// With a null parent the item root gets no layout params from the XML, so the layout
		// manager supplies default ones.
		View itemView = inflater.inflate(R.layout.layout_lesson_info_item, null);
		LessonViewHolder holder = new LessonViewHolder(itemView);
		return holder;
	}

	public class LessonViewHolder extends RecyclerView.ViewHolder {
		public TextView lessonNameView;
		public TextView startTimeView;

		public LessonViewHolder(View view) {
			super(view);
			lessonNameView = view.findViewById(R.id.lessonName);
			startTimeView = view.findViewById(R.id.startTime);
		}
	}
}
