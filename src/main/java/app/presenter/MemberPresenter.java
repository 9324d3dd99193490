/*
 * Loads a single MemberBean for a MemberView and reports either showMember or onMemberEmpty. It
 * follows the same pattern as the other presenters: one request, the two RxHelper transforms, an
 * ErrorObserver subscription and registration with addDisposable.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.MemberBean;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.MemberView;
import app.util.RxHelper;

public class MemberPresenter extends BasePresenter2<MemberView> implements app.lesson.view.MemberPresenter {

    /**
     * The userId argument is passed as-is to getClassMemberInfoByClassId, and super.onNext or
     * super.onError runs before each view callback.
     */
    public void loadMember(String userId) {
        addDisposable(apiService.getClassMemberInfoByClassId(userId).compose(RxHelper.ioToMain())
                .compose(RxHelper.<MemberBean>handleResponse())
                .subscribeWith(new ErrorObserver<MemberBean>(view) {
                    @Override
                    public void onNext(MemberBean bean) {
                        super.onNext(bean);
                        view.showMember(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onMemberEmpty();
                    }
                }));
    }

}
