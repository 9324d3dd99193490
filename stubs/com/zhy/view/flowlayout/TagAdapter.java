// Stand-in for FlowLayout's TagAdapter: the tags a TagFlowLayout shows.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        // A null list becomes an empty one here, while the library's TagAdapter stores it as
        // given.
        mTagDatas = datas != null ? datas : new ArrayList<T>();
    }

    public TagAdapter(T[] datas) {
        this(new ArrayList<>(Arrays.asList(datas)));
    }

    void setLayout(TagFlowLayout layout) {
        mLayout = layout;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    /** Whether the tag starts selected. */
    public boolean setSelected(int position, T t) {
        return false;
    }

    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.onChanged();
        }
    }
}
