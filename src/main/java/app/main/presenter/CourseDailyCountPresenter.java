/*
 * Queries lesson counts per day over a date range and gives the resulting list to a ResourceView.
 * loadCourseDailyCount builds a CourseDailyCountRequest from its arguments and sends it through
 * apiService.listDailyLessonCounts. The call runs through RxHelper's io-to-main and
 * response-handling transformers, and the subscription is registered with addSubscription.
 */
package app.main.presenter;

import android.text.TextUtils;

import cn.com.beltalor.beltalor.bean.rebuild.ListCurrentDailyLessonBean;
import cn.com.beltalor.beltalor.request_body.CourseDailyCountRequest;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import view.contract.ResourcePresenter;
import view.contract.ResourceView;
import app.util.RxHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程每日课时查询
 * */
public class CourseDailyCountPresenter extends BasePresenter2<ResourceView> implements ResourcePresenter {

    @Override
    public void loadCourseDailyCount(String classType, String startDate, String endDate, String lessonType, String select) {
        CourseDailyCountRequest request = new CourseDailyCountRequest();
        request.startDate = startDate;
        request.endDate = endDate;
        // Only the exact string "course" maps to an empty lessonClassType; any other value,
        // including null, sends "ai". For example, "Course" with a capital C sends "ai", because
        // equals is case-sensitive.
        request.lessonClassType = "course".equals(lessonType) ? "" : "ai";

        request.lessonMode = select;

        // A null or empty classType leaves classIdList unset, so the request is not narrowed to a
        // class; otherwise classIdList becomes a one-element list.
        if (!TextUtils.isEmpty(classType)) {
            List<String> classIdList = new ArrayList<>();
            classIdList.add(classType);

            request.classIdList = classIdList;
        }

        addSubscription(apiService.listDailyLessonCounts(request)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<ListCurrentDailyLessonBean>>(view) {

                    @Override
                    public void onNext(List<ListCurrentDailyLessonBean> listCurrentLearningBeans) {
                        super.onNext(listCurrentLearningBeans);
                        view.onResourceList(listCurrentLearningBeans);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // On any error the view gets onResourceEmpty instead of a list.
                        view.onResourceEmpty();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                })
        );
    }
}
