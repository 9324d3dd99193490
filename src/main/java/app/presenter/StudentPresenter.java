/*
 * Manages the students linked to the current user: listing them, unbinding one and making one the
 * default. updateStatus and reviewStudent build the same one-field JSON body with Gson and differ
 * only in the endpoint and view callbacks. Every method registers its subscription with
 * addDisposable, forwards the result to the view and, on failure, passes the error message after
 * ErrorObserver's handling. The calls are independent, so nothing here reloads the list after an
 * unbind or a default change.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.StudentUserBean;

import com.google.gson.Gson;

import app.base.presenter.BasePresenter2;

import app.http.ErrorObserver;
import app.lesson.view.StudentView;
import app.util.RxHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentPresenter extends BasePresenter2<StudentView> implements app.lesson.view.StudentPresenter {

    @Override
    public void updateStatus(String studentId) {
        // A raw Map with one entry; for studentId "42" the JSON sent is {"userId":"42"}.
        Map map = new HashMap();
        map.put("userId", studentId);
        Gson gson = new Gson();
        String strJson = gson.toJson(map);
        // The media type marks the body as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strJson);
        // The request sent is unbindStudent, and its Boolean result goes to setStudentActive.
        addDisposable(api.unbindStudent(body)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        view.setStudentActive(aBoolean);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error message, which may be null, goes to showStudentId.
                        view.showStudentId(e.getMessage());
                    }
                })
        );
    }

    @Override
    public void getStudents() {
        // Takes no arguments; the full list comes back in one response.
        addDisposable(api.listStudentUserInfos()
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<StudentUserBean>>(view) {
                    @Override
                    public void onNext(List<StudentUserBean> studentUserBeans) {
                        super.onNext(studentUserBeans);
                        view.showStudents(studentUserBeans);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure shows the message through showStudentName rather than through
                        // an empty-list callback.
                        view.showStudentName(e.getMessage());
                    }
                })
        );
    }

    @Override
    public void reviewStudent(String studentId) {
        // Builds the same body as updateStatus; only the endpoint differs.
        Map map = new HashMap();
        map.put("userId", studentId);
        Gson gson = new Gson();
        String strJson = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strJson);
        // The request sent is updateDefaultStudent, and its Boolean result goes to
        // setStudentSelected.
        addDisposable(api.updateDefaultStudent(body)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        view.setStudentSelected(aBoolean);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error message, which may be null, goes to showStudentRemark.
                        view.showStudentRemark(e.getMessage());
                    }
                })
        );
    }
}
