package cn.com.beltalor.beltalor.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * A row of the evaluation list: a header holds the word (String), a content row an
 * EvaluationContent.
 */
public class EvaluationHeader extends JSectionEntity {
    public boolean header;
    public Object object;

    public EvaluationHeader(boolean header, Object object) {
        this.header = header;
        this.object = object;
    }

    @Override
    public boolean isHeader() {
        return header;
    }

    public Object getObject() {
        return object;
    }
}
