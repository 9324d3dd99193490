package cn.com.beltalor.beltalor.bean.rebuild;

import java.util.List;

/**
 * Body holding a list of ids.
 */
public class IdBean {
    public List<Long> idList;

    public List<Long> getIdList() {
        return idList;
    }

    public IdBean(List<Long> ids) {
        this.idList = ids;
    }
}
