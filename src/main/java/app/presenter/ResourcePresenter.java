/*
 * Loads recorded class videos for one class, and a dictionary list keyed by "supplier", for
 * RecordClassVideoView. Each method subscribes an ErrorObserver and registers it through
 * addDisposable. Results go to the view from onNext, and on failure the base error handling runs
 * first and then one view callback.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.DicBean;
import cn.com.beltalor.beltalor.bean.rebuild.RecordClassVideoBean;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.RecordClassVideoPresenter;
import app.lesson.view.RecordClassVideoView;
import app.util.RxHelper;

import java.util.List;

public class ResourcePresenter extends BasePresenter2<RecordClassVideoView> implements RecordClassVideoPresenter {
    @Override
    public void loadRecordClassVideos(String classId) {

        // The classId is passed to listCurrentLearningResourcesByType as it is. handleResponse is
        // composed before ioToMain here.
        addDisposable(mCloudApis.listCurrentLearningResourcesByType(classId)
        .compose(RxHelper.handleResponse())
        .compose(RxHelper.ioToMain())
        .subscribeWith(new ErrorObserver<List<RecordClassVideoBean>>(view){
                    @Override
                    public void onNext(List<RecordClassVideoBean> recordClassVideoBeans) {
                        super.onNext(recordClassVideoBeans);
                        // A null list and a failed request both end in onClassVideoEmpty. A
                        // non-null but empty list still goes to showClassVideos.
                        if(recordClassVideoBeans!=null){
                            view.showClassVideos(recordClassVideoBeans);
                        }else{
                            view.onClassVideoEmpty();
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.onClassVideoEmpty();
                    }
                }));
    }

    @Override
    public void loadDictionary() {
        // The dictionary type is fixed to "supplier", so this method always asks for that one
        // list.
        addDisposable(mCloudApis.listDic("supplier")
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
        .subscribeWith(new ErrorObserver<List<DicBean>>(view){

                    @Override
                    public void onNext(List<DicBean> dicBeanList) {
                        super.onNext(dicBeanList);
                        view.showDicList(dicBeanList);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // The error message is sent to showVideoUrl, not to a dictionary-specific
                        // callback, and may be null.
                        view.showVideoUrl(throwable.getMessage());
                    }
                }));
    }
}
