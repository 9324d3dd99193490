/*
 * Shared top-level helpers and extension functions used across the app. They pick ARouter paths by
 * screen size and navigate, share web pages to WeChat with a shrunk JPEG thumbnail, start Alipay
 * and WeChat payments, and format second counts as clock strings. They also build rounded
 * solid-colour drawables and tweak views. The functions keep no state of their own; the shared
 * pieces are the application context read through ByLoveEnglishApplication.getContext() and
 * CacheConfig.appName, which is passed to every WXAPIFactory.createWXAPI call here.
 */
package cn.com.beltalor.beltalor.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import cn.com.beltalor.beltalor.ByLoveEnglishApplication
import cn.com.beltalor.beltalor.bean.VideoResultBean
import cn.com.beltalor.beltalor.bean.rebuild.ContentUrlBean
import cn.com.beltalor.beltalor.bean.rebuild.StageBean
import app.cache.CacheConfig
import app.log.LogUtil
import app.util.AnalyticsUtils
import app.util.DisplayUtils
import app.util.BooleanCallback
import app.util.ResourceUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.noober.background.drawable.DrawableCreator
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.util.Locale

fun judgeIsMeiHui(dicId: String?) : Boolean {
    // Case-insensitive match, so "MEI_HUI_TREE" also counts; a null dicId never equals the
    // literal, so the result is false.
    return "mei_hui_tree".equals(dicId, true)
}

// 非空且不为 "0"
fun isNotEmptyOrZero(value: String?): Boolean {
    // Only the single character "0" is rejected, so "00" or " 0" still return true.
    return !value.isNullOrEmpty() && !"0".equals(value, true)
}

/**
 * This and the next three route getters resolve to the "/pad/..." path on large screens and to the
 * phone path otherwise, re-checking the screen on every call.
 */
fun getCourseDetailUrl(): String {
    return if (DisplayUtils.isLargeScreen(ByLoveEnglishApplication.getContext())) "/pad/course_detail" else "/course/detail/0"
}

fun getPictureLibRouter(): String {
    return if (DisplayUtils.isLargeScreen(ByLoveEnglishApplication.getContext())) "/pad/picture_book/index" else "/new/picture_book/lib"
}

fun getTeachingBookDetailUrl(): String {
    //平板：教辅资料详情
    return if (DisplayUtils.isLargeScreen(ByLoveEnglishApplication.getContext())) "/pad/teaching_book/detail" else "/teaching_book/detail/0"
}

fun getCheckResultUrl(): String {
    //平板：教辅资料检查结果
    return if (DisplayUtils.isLargeScreen(ByLoveEnglishApplication.getContext())) "/pad/scan_result" else "/teaching_book/check/result"
}

/**
 * A null bundle navigates with no extras; otherwise the bundle is attached through with() before
 * navigation.
 */
fun startARouter(routerName: String, extras: Bundle?) {
    if (extras != null) {
        ARouter.getInstance().build(routerName).with(extras).navigation()
    } else {
        ARouter.getInstance().build(routerName).navigation()
    }
}

fun trackTeachingMaterialPay(result: String) {
    AnalyticsUtils.trackEvent("aie_teaching_material_resource_pay", mapOf("pay" to result))
}

fun shareWXWeb(
    weakContext: WeakReference<Activity>,
    url: String,
    title: String,
    description: String,
    bitmap: Bitmap,
    scene: Int
) {
    //初始化一个WXWebpageObject对象
    val webpage = WXWebpageObject()
    // The link opened when the shared card is tapped in WeChat.
    webpage.webpageUrl = url

    //用WXWebpageObject对象初始化一个WXMediaMessage对象
    val msg = WXMediaMessage(webpage)
    msg.title = title
    msg.description =
        description
    // Scales to 300x300 first, then bmpToByteArray recycles this scaled copy (never the caller's
    // bitmap, which createScaledBitmap returns as is when it is already 300x300) and turns it into
    // the 64 KB JPEG used as the share thumbnail.
    var thumb = Bitmap.createScaledBitmap(bitmap, 300, 300, true)
    // The identity check passes needRecycle = false exactly when no scaled copy was made, so
    // bmpToByteArray never recycles the bitmap owned by the caller.
    msg.thumbData = bmpToByteArray(thumb, thumb !== bitmap)
    LogUtil.logInfo("thumb data", msg.thumbData.size.toString())
    //创建Req对象
    val req = SendMessageToWX.Req()
    // Tags the request with "webpage" followed by the current epoch milliseconds.
    req.transaction = getUniqueId("webpage")
    req.message = msg
    req.scene = scene

    //调用api接口发送数据到微信
    val wxapi = WXAPIFactory.createWXAPI(weakContext.get(), CacheConfig.appName, false)
    wxapi.sendReq(req)
}

fun getUniqueId(type: String?): String {
    // A null type yields just the millisecond digits; two calls within the same millisecond return
    // the same id.
    return type?.plus(System.currentTimeMillis())  ?: System.currentTimeMillis().toString()
}

/**
 * Crops the top-left square whose side is the shorter edge, so a 300x200 source becomes a 200x200
 * RGB_565 copy with the right 100 columns dropped. It then JPEG-encodes that copy under the 64 KB
 * limit.
 */
fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
    var i: Int
    var j: Int
    if (bmp.height > bmp.width) {
        i = bmp.width
        j = bmp.width
    } else {
        i = bmp.height
        j = bmp.height
    }
    val bmp_out = Bitmap.createBitmap(i, j, Bitmap.Config.RGB_565)
    val canvas = Canvas(bmp_out)
    // The outer loop is left through the return after output.close(); the catch branch only resets
    // the square side and redraws.
    while (true) {
        canvas.drawBitmap(
            bmp, Rect(0, 0, i, j), Rect(
                0, 0, i,
                j
            ), null
        )
        // The source is recycled after its pixels are copied into bmp_out, so the caller must not
        // draw it again when needRecycle is true.
        if (needRecycle) {
            bmp.recycle()
        }
        var output = ByteArrayOutputStream()
        var quality = 100
        bmp_out.compress(Bitmap.CompressFormat.JPEG, quality, output)
        //循环降低bitmap的质量，直到大小符合要求
        while (output.toByteArray().size > 64 * 1024 && quality > 0) {
            output.reset()
            bmp_out.compress(Bitmap.CompressFormat.JPEG, quality, output) //括号内第2个参数为图片质量
            quality -= 10
            LogUtil.logInfo("thumb data", "quality $quality")
        }
        bmp_out.recycle()
        val result = output.toByteArray()
        try {
            output.close()
            return result
        } catch (e: Exception) {
            i = bmp.height
            j = bmp.height
        }
    }
}

fun joinCourseTitle(
    courseTime: String,
    customerName: String,
    schoolName: String,
    className: String
): String {
    // Joins the four parts with single spaces; an empty part still adds its separator, leaving a
    // double space.
    val stringBuilder = StringBuilder()
    stringBuilder.append(courseTime)
        .append(" ")
        .append(customerName)
        .append(" ")
        .append(schoolName)
        .append(" ")
        .append(className)
    return stringBuilder.toString()
}

fun payByAli(activity: WeakReference<Activity>, orderInfo: String, callback: BooleanCallback) {
    // payV2 runs on a new thread so the caller is not blocked while it waits for the payment
    // result.
    val payRunnable = Runnable {
        val alipay = PayTask(activity.get())
        val result = alipay.payV2(orderInfo, true) as HashMap<String, String>
        val resultStatus = result["resultStatus"]
        // With no resultStatus key, neither the tracking event nor the callback fires. The
        // callback runs on the background thread, so UI work inside it needs a switch to the main
        // thread.
        if (resultStatus != null) {
            trackTeachingMaterialPay(
                if ("9000".equals(
                        resultStatus,
                        ignoreCase = true
                    )
                ) "success" else "fail"
            )
            // Only "9000" counts as success, both for the analytics event and for the Boolean
            // passed to the callback.
            callback.onResult("9000".equals(resultStatus, ignoreCase = true))
        }
        LogUtil.logInfo("alipay", "")
    }
    val payThread = Thread(payRunnable)
    payThread.start()
}

fun weChatPay(activity: WeakReference<Activity>, req: PayReq) {
    // Sends the already-built PayReq as is; no payment result comes back through this function.
    val api: IWXAPI = WXAPIFactory.createWXAPI(activity.get(), CacheConfig.appName)
    api.sendReq(req)
}

/**
 * Returns a JSON string of a VideoResultBean rather than a single URL. Each VodList becomes one
 * entry holding its fileUrl and definition, in list order, and an empty list gives a bean with an
 * empty videoInfo list.
 */
fun getVideoUrl(list: List<ContentUrlBean.VodList>): String {

    val infoBeans = ArrayList<VideoResultBean.VideoInfoBean>()
    for (vodList in list) {
        val video = VideoResultBean.VideoInfoBean()
        video.setPlay_url(vodList.fileUrl)
        video.setDefinition(vodList.definition)
        infoBeans.add(video)
    }
    val videoResultBean = VideoResultBean()
    videoResultBean.setVideoInfo(infoBeans)

    return Gson().toJson(videoResultBean)
}
/**
 * Picks the route from the lowercased type. An original h5 book on an online device, or a standard
 * audio book, goes to "/picture/speak/", video goes to "/pad/link/video", and everything else
 * falls back to "/pad/link/read".
 */
fun goActivity(bean: StageBean, params: Bundle, isUseOnlineDevice: Boolean) {
    //绘本类型 original 原文-类型为h5时 standard_audio 标准发音
    when (bean.type.toLowerCase(Locale.getDefault())) {
        "h5" -> {
            if (bean.isOriginal && isUseOnlineDevice)
                startARouter("/picture/speak/", params)
            else
                startARouter("/pad/link/read", params)
        }
        "video" -> {
            startARouter("/pad/link/video", params)
        }
        "audio" -> {//标准发音
            if (bean.isStandard)
                startARouter("/picture/speak/", params)
            else
                startARouter("/pad/link/read", params)
        }
        else -> {
            startARouter("/pad/link/read", params)
        }
    }
}

/**
 * Hours appear only when non-zero and are padded to two digits. 3725 gives h=1, m=2, s=5 and so
 * "01:02:05", while 65 gives "01:05".
 */
fun getIndexTimeInfo(seconds: Int): String {
    if (seconds <= 0)
        return "00:00"

    var time = seconds
    var sb = StringBuilder()

    //时
    val h = time / 60 / 60
    //分
    val m = time / 60 % 60
    if (h > 0) {
        if (h < 10) {
            sb.append("0").append(h).append(":")
        } else {
            sb.append(h).append(":")
        }
    }

    if (m < 10) {
        sb.append("0").append(m).append(":")
    } else {
        sb.append(m).append(":")
    }

    //秒
    val s = time - h * 60 * 60 - m * 60
    if (s < 10) {
        sb.append("0").append(s)
    } else {
        sb.append(s)
    }

    return sb.toString()
}

fun getDurationInfo(seconds: Int): String {
    // Only negatives hit this shortcut; 0 falls through and formats as "00'00''".
    if (seconds < 0) return "0''"
    var time = seconds
    var sb = StringBuilder()

    //时
    val h = time / 60 / 60
    //分
    val m = time / 60 % 60
    // Minutes end with ' and seconds with ''. 125 becomes "02'05''", and 3725 becomes "01:02'05''"
    // with hours still separated by a colon.
    if (h > 0) {
        if (h < 10) {
            sb.append("0").append(h).append(":")
        } else {
            sb.append(h).append(":")
        }
    }

    if (m < 10) {
        sb.append("0").append(m).append("'")
    } else {
        sb.append(m).append("'")
    }

    //秒
    val s = time - h * 60 * 60 - m * 60
    if (s < 10) {
        sb.append("0").append(s).append("''")
    } else {
        sb.append(s).append("''")
    }

    return sb.toString()
}

// Radii are px, Int (DisplayUtils.dipToPx) or Float.
fun getDrawable(color: Int, radius: Number): Drawable {
    // A non-negative value is looked up as a colour resource id. Opaque colour ints have the sign
    // bit set by their alpha byte, so they are negative and used directly.
    var color1 = color
    if (color >= 0) color1 = ResourceUtils.getColor(color)
    return DrawableCreator.Builder()
        .setSolidColor(color1)
        .setCornersRadius(radius.toFloat())
        .build()
}



fun getGoneDrawable(
    color: Int,
    lt: Number,
    rt: Number,
    rb: Number,
    lb: Number
): Drawable {
    // The four radii are passed in left-top, right-top, right-bottom, left-bottom order, with the
    // same colour handling as getDrawable.
    var color1 = color
    if (color >= 0) color1 = ResourceUtils.getColor(color)
    return DrawableCreator.Builder()
        .setSolidColor(color1)
        .setCornersRadius(lt.toFloat(), rt.toFloat(), rb.toFloat(), lb.toFloat())
        .build()
}

// 只对选中的角使用圆角，其余角为 0
fun getCornerDrawable(
    color: Int,
    radius: Number,
    isLt: Boolean,
    isRt: Boolean,
    isRb: Boolean,
    isLb: Boolean
): Drawable {
    var color1 = color
    if (color >= 0) color1 = ResourceUtils.getColor(color)
    // With radius 8 and only isLt and isRb true, the corners become 8, 0, 8, 0.
    val ltRadius = if (isLt) radius.toFloat() else 0f
    val rtRadius = if (isRt) radius.toFloat() else 0f
    val rbRadius = if (isRb) radius.toFloat() else 0f
    val lbRadius = if (isLb) radius.toFloat() else 0f
    return DrawableCreator.Builder()
        .setSolidColor(color1)
        .setCornersRadius(ltRadius, rtRadius, rbRadius, lbRadius)
        .build()
}

fun TextView.setStrikeThrough() {
    // ORs the flag in, so paint flags already set on the view are kept.
    this.paintFlags = this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

fun View.setVisible(boolean: Boolean) {
    // false makes the view INVISIBLE, which still occupies its layout space, unlike setGone.
    visibility = if (boolean) View.VISIBLE else View.INVISIBLE
}

fun View.setGone(boolean: Boolean) {
    // The Boolean has the opposite sense to setVisible: true hides the view with GONE, which frees
    // its layout space.
    visibility = if (boolean) View.GONE else View.VISIBLE
}

fun translateAnimation(duration: Long = 500L): TranslateAnimation {
    // Moves the view from its own position down by one full height of itself, sliding it out
    // downward.
    val animation = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
    )
    animation.duration = duration
    return animation
}

fun translateInAnimation(duration: Long = 1000L): TranslateAnimation {
    // Starts one own-height below and ends at the resting position, sliding the view in from
    // below.
    val animation = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
    )
    animation.duration = duration
    return animation
}

fun TextView.setSizeAndStyle(textSize: Float, style: Typeface) {
    // TextView.textSize takes scaled pixels (sp), not raw px.
    this.textSize = textSize
    this.typeface = style
}
