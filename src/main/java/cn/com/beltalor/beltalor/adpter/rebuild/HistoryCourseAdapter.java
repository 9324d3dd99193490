/*
 * Binds past lesson rows with the lesson name, the teacher's name and a circle-cropped teacher
 * photo. Also declares a kept inner holder for a list of long ids.
 */
package cn.com.beltalor.beltalor.adpter.rebuild;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Keep;

import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class HistoryCourseAdapter extends BaseQuickAdapter<RebuildCourseBean, BaseViewHolder> {
    protected HistoryCourseAdapter() {
        super(0, null);
    }

    @Override
    public void convert(BaseViewHolder helper, RebuildCourseBean item) {
        helper.setText(2131363463, item.getLessonName());
        helper.setText(2131363466, item.getForeignTeacherName());

        String portal = item.getForeignTeacherPhotoUrl();
        // A null photo URL becomes an empty string before loading. The circle crop is applied
        // afterward as request options.
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(portal == null ? "" : portal).placeholder(2131689484);

        requestBuilder.apply(RequestOptions.circleCropTransform()).into((ImageView) helper.getView(2131363150));
    }

    @Keep
    public class IdBean {
        public List<Long> idList;

        public IdBean(List<Long> list) {
            // The list is stored as given, not copied, so later changes by the caller show
            // through.
            idList = list;
        }

        public List<Long> getIdList() {
            return idList;
        }

        public void setIdList(List<Long> idList) {
            this.idList = idList;
        }
    }

}
