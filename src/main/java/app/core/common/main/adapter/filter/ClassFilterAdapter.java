package app.core.common.main.adapter.filter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.bean.rebuild.ClassBean;

/**
 * The class tags of the homework filter panel: one tag per class, showing its name. The tag's
 * background marks it selected.
 */
public class ClassFilterAdapter extends TagAdapter<ClassBean> {

    private final Activity activity;

    public ClassFilterAdapter(Activity activity, List<ClassBean> classList) {
        super(classList);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int position, ClassBean classBean) {
        TextView tag = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_class_filter_tag, parent, false);
        tag.setText(classBean.name);
        return tag;
    }
}
