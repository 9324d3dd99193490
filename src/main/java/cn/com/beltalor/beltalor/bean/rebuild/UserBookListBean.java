package cn.com.beltalor.beltalor.bean.rebuild;

import cn.com.beltalor.beltalor.http.BaseSwipeResponse;

/**
 * A page of the user's teaching books.
 */
public class UserBookListBean extends BaseSwipeResponse<TeachingBookBean> {
}
