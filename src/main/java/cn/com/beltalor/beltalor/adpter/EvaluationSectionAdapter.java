/*
 * Section adapter for evaluation results in which every row item is an EvaluationHeader wrapping
 * an object. Header rows show that object as the word text when it is a String. Content rows cast
 * it to EvaluationContent and show its parameter and score.
 */
package cn.com.beltalor.beltalor.adpter;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.bean.EvaluationContent;
import cn.com.beltalor.beltalor.bean.EvaluationHeader;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.entity.SectionEntity;

public class EvaluationSectionAdapter extends BaseSectionQuickAdapter {


    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Content rows use the same EvaluationHeader wrapper as header rows, so every item passed
        // here must be an EvaluationHeader holding an EvaluationContent.
        convertContent(helper, (EvaluationHeader) item);
    }

    public void convertHeader(BaseViewHolder helper, EvaluationHeader item) {
        // A header whose object is not a String leaves the word text unchanged.
        if (item.getObject() instanceof String) {
            helper.setText(R.id.tv_word, (String) item.getObject());
        }
    }

    @Override
    public void convertHeader(BaseViewHolder helper, SectionEntity item) {
        convertHeader(helper, (EvaluationHeader) item);
    }

    public void convertContent(BaseViewHolder helper, EvaluationHeader item) {
        EvaluationContent content = (EvaluationContent) item.getObject();
        helper.setText(R.id.tv_type, content.getParam());
        helper.setText(R.id.pb_score, content.getScore());
    }

    /**
     * Protected, so instances come from subclasses or this package; the base class receives layout
     * id 0 and a null data list.
     */
    protected EvaluationSectionAdapter() {
        super(0, null);
    }
}
