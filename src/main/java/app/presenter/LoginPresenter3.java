/*
 * Drives the WeChat sign-in and account-binding screen, sending each request through mCloudApis
 * and passing results to the attached WeChatBindView. Each method builds its own request body or
 * parameter map, composes the call with RxHelper, subscribes an ErrorObserver and registers it
 * with addDisposable. On failure each handler runs the base ErrorObserver handling first and then
 * calls one view method, so the view decides the next step from which callback it gets. The class
 * holds no fields, so any ordering between calls, such as wxLogin before loginStudent, must be
 * kept by the caller.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.UserInfo;
import cn.com.beltalor.beltalor.bean.rebuild.LoginStudentRequest;
import cn.com.beltalor.beltalor.bean.rebuild.StudentUserBean;
import cn.com.beltalor.beltalor.bean.rebuild.LoginResponse;
import cn.com.beltalor.beltalor.bean.rebuild.WeChatSdkSignBean;
import cn.com.beltalor.beltalor.request_body.ThirdPartRequest;

import com.google.gson.Gson;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.WeChatBindPresenter;
import app.lesson.view.WeChatBindView;
import app.util.RxHelper;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginPresenter3 extends BasePresenter2<WeChatBindView> implements WeChatBindPresenter {


    /**
     * Sends the WeChat code as both userName and password, together with fixed client credentials,
     * an authType of wx_phone_code and a grantType of password. All six entries are serialized by
     * Gson into one JSON body.
     */
    @Override
    public void wxLogin(String weChatCode) {
        HashMap<String,Object> params=new HashMap<>();
        params.put("userName",weChatCode);
        params.put("password",weChatCode);
        params.put("clientId","YOUR_CLIENT_ID");
        params.put("clientSecret","YOUR_CLIENT_SECRET");
        params.put("authType","wx_phone_code");
        params.put("grantType","password");
        String json=new Gson().toJson(params);
        // The content type is parsed locally here, not taken from the inherited mediaType field.
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        addDisposable(mCloudApis.loginWithWx(requestBody).compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<LoginResponse>(view) {
                    @Override
                    public void onNext(LoginResponse wxLoginBean) {
                        // This onNext skips super.onNext and passes the login response straight to
                        // bindWeChatAccount.
                        view.bindWeChatAccount(wxLoginBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // An UnknownHostException still goes through super.onError but is not
                        // passed to showBindError, so a missing network shows no bind error text
                        // from this method.
                        if(!(throwable instanceof UnknownHostException)){
                            view.showBindError(throwable.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void loginStudent(long studentUserId) {
        LoginStudentRequest loginStudentRequest=new LoginStudentRequest();
        // Only the student id is set on the request before it is sent to loginStudent.
        loginStudentRequest.setStudentUserId(studentUserId);
        addDisposable(mCloudApis.loginStudent(loginStudentRequest).compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<LoginResponse>(view) {
                    @Override
                    public void onNext(LoginResponse wxLoginBean) {
                        super.onNext(wxLoginBean);
                        view.showBindLogin(wxLoginBean);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // The failure's message, possibly null, is shown through showBindMessage.
                        view.showBindMessage(throwable.getMessage());
                    }
                }));

    }

    @Override
    public void thirdPartyLogin(String thirdPartyCode,String thirdPartyType,String userRole) {
        // The three arguments are copied into a ThirdPartRequest, which saveVisitor posts.
        // handleResponse is composed before ioToMain here.
        ThirdPartRequest thirdPartRequest=new ThirdPartRequest();
        thirdPartRequest.thirdPartyCode=thirdPartyCode;
        thirdPartRequest.thirdPartyType=thirdPartyType;
        thirdPartRequest.userRole=userRole;
        addDisposable(mCloudApis.saveVisitor(thirdPartRequest)
                .compose(RxHelper.handleResponse())
                .compose(RxHelper.ioToMain())
                .subscribeWith(new ErrorObserver<Object>(view){

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.onBindFinished();
                    }

                    @Override
                    public void onNext(Object expireBean) {
                        super.onNext(expireBean);
                        view.onBindStart();
                    }
                })
        );
    }

    @Override
    public void updateLanguage(String languageId) {
        // Sends one key, language, with the given id. A null id is put into the map as it is.
        Map<String, Object> map = new HashMap<>();
        map.put("language", languageId);
        addDisposable(mCloudApis.cacheUserLanguage(map)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Object>(view) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.onBindCancel();
                    }

                    // Skips super.onNext and ignores the payload; any item from cacheUserLanguage
                    // counts as success.
                    @Override
                    public void onNext(Object object) {
                        view.onBindSuccess();
                    }
                }));
    }

    @Override
    public void loadStudentList() {
        addDisposable(mCloudApis.listStudentUserInfos()
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<StudentUserBean>>(view){

                    @Override
                    public void onNext(List<StudentUserBean> studentUserBeanList) {
                        super.onNext(studentUserBeanList);
                        // The list goes to showBindStudents as it is, whether or not it is empty.
                        view.showBindStudents(studentUserBeanList);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.showBindResult(throwable.getMessage());
                    }
                }));
    }
    @Override
    public void loadUserInfo() {
        addDisposable(mCloudApis.getUserInfo().compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<UserInfo>(view) {

                    @Override
                    public void onNext(UserInfo userInfo) {
                        super.onNext(userInfo);
                        view.showBoundUser(userInfo);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failure to load the user is shown through showBindToken with the
                        // error's message.
                        view.showBindToken(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadWeChatSign(){
        // handleResponse is composed before ioToMain, and the signature bean from getWxSdkSign is
        // handed to showSdkSign unchanged.
        addDisposable(mCloudApis.getWxSdkSign().compose(RxHelper.handleResponse())
                .compose(RxHelper.ioToMain()).subscribeWith(new ErrorObserver<WeChatSdkSignBean>(view){

                @Override
                    public void onNext(WeChatSdkSignBean weChatSdkSignBean) {
                        super.onNext(weChatSdkSignBean);
                        view.showSdkSign(weChatSdkSignBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.onBindRetry();
                    }
                }));
    }
}
