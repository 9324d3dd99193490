/*
 * Base activity that applies LanguageUtils to the base context and drops touch-downs arriving
 * within 200 ms of the last accepted one. It keeps intent extras across recreation by saving them
 * under "intent_params" and putting them back in onCreate. It registers with the default EventBus
 * in onCreate and unregisters in onDestroy. activity3, set and cleared at those same two points,
 * gates toasts and the progress dialog.
 */
package cn.com.beltalor.ailearn.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.com.beltalor.beltalor.ByLoveEnglishApplication;
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.ailearn.network.retrofit.ErrorCode;

import cn.com.beltalor.beltalor.widget.ProgressHUD;

import app.base.presenter.BasePresenter2;

import app.util2.LanguageUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LearnBaseActivity<T extends BasePresenter2> extends BaseRootActivity {

    /**
     * Static, so one timestamp is shared by every instance of this class and its subclasses.
     */
    public static long lastClickTime;
    public String pageTitle;
    public ProgressHUD progressDialog;
    public Activity  activity3;
    public  boolean eventBusRegistered = false ;

    /**
     * 判断是否为快速点击（200 毫秒内）
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Example: the last accepted tap was at 1000 ms and a tap comes at 1150, a gap of 150, so
        // it is fast and lastClickTime stays 1000. A tap at 1250 gives 250, is accepted and moves
        // lastClickTime to 1250. A negative gap, from a clock set back, is accepted.
        if (0 <= timeD && timeD <= 200) {
            return true;
        }
        lastClickTime = time;
        return false;
    }



    @Override
    public void initInjector() {
    }

    @Override
    public void showMessage(String message) {

        if( null  !=  activity3 )
        {
            // Shown through the application context, and only while activity3 is set.
            Toast toast = Toast.makeText(ByLoveEnglishApplication.getAppContext(), "", Toast.LENGTH_SHORT);
            toast.setText(message);
            toast.show();
        }
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void handleError(final ErrorCode errorCode) {
        // Login-expired errors are silent; every other code shows its message.
        if (errorCode != ErrorCode.RESULT_ERROR_LOGIN_EXPIRED) {
            showMessage(errorCode.getMessage());
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.wrapContext(newBase));
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    public void showProgressDialog() {
        if( null  != activity3 ) {
            dismissProgressDialog();
            progressDialog = ProgressHUD.create(activity3, null, false, true, null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only ACTION_DOWN is filtered. A rejected down is reported as handled without reaching
        // the views, while later events of the same gesture still pass through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isFastDoubleClick()) {
                return true;
            }
        }

        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        if(  null  != bundle &&   null  != getIntent().getExtras() )
        {
            // Restores the extras saved by onSaveInstanceState. This is skipped on first launch,
            // when the bundle is null, or when the intent has no extras.
            getIntent().putExtras(bundle.getBundle("intent_params"));
        }

        activity3 =  this;
        // The flag pairs this registration with the single unregister in onDestroy.
        if (!eventBusRegistered ) {           //先判断是否被注册 防止重复注册
            eventBusRegistered  = true ;
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Cleared first, so showMessage and showProgressDialog do nothing during and after
        // teardown.
        activity3 =  null;
        dismissProgressDialog();
        progressDialog =  null;
        if( eventBusRegistered )
        {
            EventBus.getDefault().unregister(this);  //销毁时反注册
            eventBusRegistered =  false ;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(  !TextUtils.isEmpty(pageTitle)) {
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(  !TextUtils.isEmpty(pageTitle)) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBundle("intent_params", getIntent().getExtras());
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onReload() {
    }

    @Override
    public ContentLayout getContentLayout() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    // EventBus 订阅回调，由子类按需处理
    @Subscribe
    public void onEvent(Object event) {
    }

    @Subscribe
    public void onEventAsync(Object event) {
    }

    @Subscribe
    public void onEventBackgroundThread(Object event) {
    }

    @Subscribe
    public void onEventMainThread(Object event) {
    }
}
