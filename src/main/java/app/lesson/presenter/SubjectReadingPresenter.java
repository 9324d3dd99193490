/*
 * Fetches the current learning resource list and keeps only the subject-reading entries for a
 * ResourceView. The request goes through ioToMain and handleResponse, and its subscription is kept
 * via addDisposable. onNext filters the list before showing it, while a null list or a stream
 * error shows the error state instead.
 */
package app.lesson.presenter;

import android.text.TextUtils;

import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.contract.ResourcePresenter;
import app.lesson.contract.ResourceView;
import app.util.RxHelper;

import java.util.ArrayList;
import java.util.List;

public class SubjectReadingPresenter extends BasePresenter2<ResourceView> implements ResourcePresenter {
    @Override
    public void loadSubjectReadingResources() {
        addDisposable(apiService.listCurrentLearningResources().compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<CurrentLearningResourceBean>>(view) {
                    @Override
                    public void onNext(List<CurrentLearningResourceBean> currentLearningResourceBean) {
                        super.onNext(currentLearningResourceBean);
                        if (currentLearningResourceBean != null) {
                            // Filters by businessType compared case-insensitively. For entries
                            // typed SUBJECT_READING, video and subject_reading, only the first and
                            // third are kept, in their original order.
                            List<CurrentLearningResourceBean> subjectReadings = new ArrayList<>();
                            for (CurrentLearningResourceBean resourceBean : currentLearningResourceBean) {
                                if ("subject_reading".equalsIgnoreCase(resourceBean.getBusinessType())) {
                                    // TextUtils.isEmpty is also true for null, so a missing
                                    // thumbnail URL becomes an empty string. The change is made on
                                    // the original bean, which is mutated in place.
                                    if (TextUtils.isEmpty(resourceBean.getThumbnailUrl())) {
                                        resourceBean.setThumbnailUrl("");
                                    }
                                    subjectReadings.add(resourceBean);
                                }
                            }
                            // An empty filtered list is still shown, not treated as an error.
                            view.showResources(subjectReadings);
                        } else {
                            view.showResourcesError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showResourcesError();
                    }
                }));
    }
}
