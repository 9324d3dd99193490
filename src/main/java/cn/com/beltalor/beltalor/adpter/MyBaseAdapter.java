/*
 * Base for ListView-style adapters backed by a List of T. The count and item lookup read that
 * list, and subclasses supply getView.
 */
package cn.com.beltalor.beltalor.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MyBaseAdapter<T> extends BaseAdapter {

	public Context  context;
	public List<T> items;

	public MyBaseAdapter(Context context) {
		// Starting with an empty ArrayList makes getCount return 0 rather than failing on a null
		// list.
		this(context, new ArrayList<T>());
	}

	public MyBaseAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
		LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
}
