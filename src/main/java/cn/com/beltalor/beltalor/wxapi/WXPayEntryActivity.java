/*
 * Receives a payment result through IWXAPI.handleIntent and reports it. An errCode of 0 tracks
 * success, posts an Answer event on RxBus and finishes. An errCode of -1 tracks a failure. An
 * errCode of -2 finishes without tracking.
 */
package cn.com.beltalor.beltalor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import app.bus.RxBus;
import app.cache.CacheConfig;
import app.model.entity.Answer;

import cn.com.beltalor.beltalor.utils.ObjectKtUtilKt;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, CacheConfig.appName, true);
        api.registerApp(CacheConfig.appName);
        // Errors from handleIntent are only logged, and the activity is not finished here.
        try {
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("WXPayEntryActivity", "onCreate: " + e.getMessage());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent matches the one just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // On -1, and on any code not listed, the activity stays open because finish() is not
        // called.
        switch (resp.errCode) {
            case -1:
                //失败
                ObjectKtUtilKt.trackTeachingMaterialPay("fail");
                break;
            case 0:
                //成功
                ObjectKtUtilKt.trackTeachingMaterialPay("success");
                RxBus.getInstance().post(new Answer());
                finish();
                break;
            case -2:
                //取消
                finish();
                break;
        }
    }
}
