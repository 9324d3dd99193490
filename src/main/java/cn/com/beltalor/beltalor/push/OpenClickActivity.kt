/*
 * Handles a tap on a push notification and then closes itself. The activity registers with
 * AppManager for its lifetime and reads a JSON payload from the intent's data URI, or from the
 * "JMessageExtra" extra when that URI is empty. It reports the open to JPush with the message id
 * and rom_type. When no main or login screen exists, it also starts the splash route. If the
 * payload is empty or its JSON does not parse, the activity finishes without reporting.
 */
package cn.com.beltalor.beltalor.push

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.util.AppManager
import cn.com.beltalor.beltalor.mvp.ui.MainActivity
import cn.com.beltalor.beltalor.mvp.ui.rebuild.LoginActivity
import cn.com.beltalor.beltalor.pad.ui.PadLoginActivity
import cn.com.beltalor.beltalor.pad.ui.PadMainActivity
import cn.com.beltalor.beltalor.utils.startARouter
import cn.jpush.android.api.JPushInterface
import org.json.JSONException
import org.json.JSONObject

class OpenClickActivity : Activity() {

    companion object {
        private const val TAG = "OpenClickActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering before handleNotificationClick means this activity is already in the list,
        // so a list size of 1 in the splash check means it is the only one.
        AppManager.getInstance().addActivity(this)
        handleNotificationClick()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppManager.getInstance().removeActivity(this)
    }

    fun handleNotificationClick() {
        Log.d(TAG, "用户点击打开了通知")
        val i = intent
        // The data URI takes priority, and the extras are only read when it gives no text.
        var data = i.data?.toString()
        if (TextUtils.isEmpty(data)) {
            if (i.extras != null) {
                data = i.extras?.getString("JMessageExtra")
            }
        }
        Log.d(TAG, "msg content is $data")
        // When neither source gives text, nothing is reported and the activity just closes.
        if (TextUtils.isEmpty(data)) {
            finish()
            return
        }
        try {
            val jsonObject = JSONObject(data)

            val msgId = jsonObject.optString("msg_id")
            // optInt gives 0 when rom_type is missing or not numeric, and getPushSdkName maps 0 to
            // "jpush".
            val pushType = jsonObject.optInt("rom_type")
            val title = jsonObject.optString("de.greenrobot.eventbus.errordialog.title")
            val content = jsonObject.optString("n_content")
            val extras = jsonObject.optString("n_extras")
            "msgId:${msgId}" + "\n" +
                    "title:${title}" + "\n" +
                    "content:${content}" + "\n" +
                    "extras:${extras}" + "\n" +
                    "platform:${getPushSdkName(pushType)}"
            JPushInterface.reportNotificationOpened(this, msgId, pushType.toByte())

            // Start from the splash screen when no main or login screen is open and this is the only activity
            if (!(AppManager.getInstance().hasActivity(MainActivity::class.java) or AppManager.getInstance().hasActivity(PadMainActivity::class.java)) && !(AppManager.getInstance().hasActivity(LoginActivity::class.java) or AppManager.getInstance().hasActivity(PadLoginActivity::class.java)) && (AppManager.getInstance().getActivityList().size == 1))
                startARouter("/splash/welcome", null)

            // The activity finishes whether or not the splash route was started.
            finish()
        } catch (e: JSONException) {
            // Malformed JSON is only logged; the open is not reported to JPush.
            Log.w(TAG, "parse notification error")
            finish()
        }
    }

    /**
     * Maps a rom_type code to a push channel name, falling back to "jpush" for any code not
     * listed, such as 0 or 7; for example, 8 gives "fcm" and 2 gives "huawei".
     */
    fun getPushSdkName(pushType: Int): String {
        var name = "jpush"
        when (pushType) {
            1 -> name = "xiaomi"
            2 -> name = "huawei"
            3 -> name = "meizu"
            8 -> name = "fcm"
            4 -> name = "oppo"
            5 -> name = "vivo"
            6 -> name = "asus"
        }
        Log.d(TAG, "getPushSDKName name = $name")
        return name
    }
}
