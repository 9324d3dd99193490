/*
 * Receives callbacks from the WeChat open SDK. Each intent that starts or re-enters the activity
 * goes to IWXAPI.handleIntent, which calls back onReq or onResp on this activity. A show-message
 * request stores the sender's open id in PublishSession and routes its messageExt string through
 * UrlRouter. A successful SendAuth response wraps its code in a Titled event posted on RxBus.
 * Every response ends the activity, and so does the show-message request.
 */
package cn.com.beltalor.beltalor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.bus.RxBus;
import app.cache.CacheConfig;
import app.model.entity.Titled;
import app.route.UrlRouter;
import app.util.EventBusRegistry;
import app.util.PublishSession;

import app.log.LogUtil;

import java.lang.ref.WeakReference;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate, and onNewIntent needs it, so it is non-null only after onCreate has
     * run.
     */
    public IWXAPI api;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the two calls stay paired across the
        // activity's life.
        EventBusRegistry.getInstance().register(this);
        // The same CacheConfig.appName value serves as the app id for both createWXAPI and
        // registerApp.
        api = WXAPIFactory.createWXAPI(this, CacheConfig.appName, true);
        api.registerApp(CacheConfig.appName);
        // Errors while handling the launch intent are only logged; onCreate itself does not finish
        // the activity in that case.
        try {
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("WXEntryActivity", "onCreate: " + e.getMessage());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusRegistry.getInstance().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent, so later reads see this one
        // rather than the launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    // 微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq baseReq) {
        // Only the show-message command acts; get-message is only logged and other types are
        // ignored, neither finishing the activity.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                LogUtil.logError("WXEntryActivity", "command get message from wx");
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                ShowMessageFromWX.Req req = (ShowMessageFromWX.Req) baseReq;
                WXMediaMessage wxMsg = req.message;
                String extInfo = wxMsg.messageExt;
                LogUtil.logError("WXEntryActivity", "extInfo " + extInfo);
                // The open id is stored before routing, so it is already set when UrlRouter runs.
                PublishSession.INSTANCE.setOpenId(baseReq.openId);
                // The activity is handed over only through a WeakReference, and finish() follows
                // immediately.
                UrlRouter.routeHost(extInfo, new WeakReference<Activity>(this));
                finish();
                break;
            default:
                break;
        }
    }

    //app发送消息给微信，处理返回消息的回调
    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.logError("WXEntryActivity", "error code" + baseResp.errCode);
        // Error codes not listed here also finish the activity.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // Only an auth response carries a code; other successful responses just finish.
                if (baseResp instanceof SendAuth.Resp) {
                    SendAuth.Resp mResp = (SendAuth.Resp) baseResp;
                    String sex = mResp.code;
                    LogUtil.logError("WXEntryActivity", "onResp: code received");
                    //通过code获取授权信息
                    Titled titled = new Titled(sex);
                    // Posting hands the code to any RxBus subscriber of Titled; nothing here waits
                    // for a reply.
                    RxBus.getInstance().post(titled);
                }
                finish();
                break;
            default:
                finish();
                break;
        }
        // This check runs after the switch has already called finish(), so it only logs.
        if (baseResp.getType() == 5) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                LogUtil.logError("WXEntryActivity", "pay success");
            }
        }
    }
}
