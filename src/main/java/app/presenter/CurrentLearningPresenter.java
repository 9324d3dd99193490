/*
 * Loads the user's current learning resources and keeps only the story-listening ones for the
 * view. The response list is filtered in onNext and blank thumbnail URLs are normalized to "". The
 * filtered list goes to showCurrentResources, while a null list or any error goes to
 * onCurrentResourcesEmpty. Here handleResponse is composed before ioToMain.
 */
package app.presenter;

import android.text.TextUtils;

import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.CurrentLearningView;
import app.util.RxHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前学习
 */

public class CurrentLearningPresenter extends BasePresenter2<CurrentLearningView> implements app.lesson.view.CurrentLearningPresenter {


    @Override
    public void loadCurrentLearning() {
        addSubscription(apiService.listCurrentLearningResources()
                .compose(RxHelper.handleResponse())
                .compose(RxHelper.ioToMain())
                .subscribeWith(new ErrorObserver<List<CurrentLearningResourceBean>>(view) {

                    @Override
                    public void onNext(List<CurrentLearningResourceBean> currentLearningResourceBeans) {
                        super.onNext(currentLearningResourceBeans);
                        // A non-null list with no matching items still reaches
                        // showCurrentResources as an empty list, not onCurrentResourcesEmpty.
                        if (currentLearningResourceBeans != null) {
                            List<CurrentLearningResourceBean> list = new ArrayList<>();
                            for (int i=0; i < currentLearningResourceBeans.size(); i++) {
                                String type = currentLearningResourceBeans.get(i).getBusinessType();
                                // A null or empty thumbnail becomes "", so readers get a non-null
                                // string. This runs for every item, including items that are then
                                // filtered out.
                                if (TextUtils.isEmpty(currentLearningResourceBeans.get(i).getThumbnailUrl())) {
                                    currentLearningResourceBeans.get(i).setThumbnailUrl("");
                                }
                                // equalsIgnoreCase also matches "LISTEN_TO_THE_STORY"; a null type
                                // never matches.
                                if ("listen_to_the_story".equalsIgnoreCase(type)) {
                                    list.add(currentLearningResourceBeans.get(i));
                                }
                            }
                            view.showCurrentResources(list);
                        } else {
                            view.onCurrentResourcesEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.onCurrentResourcesEmpty();
                    }
                }));
    }
}
