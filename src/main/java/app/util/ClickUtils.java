/*
 * Suppresses repeated taps by comparing each click with the last accepted click's time and control
 * id, both held in shared static fields.
 */
package app.util;

import android.util.Log;

public class ClickUtils {

    // 上一次点击时间
    public static long lastClickTime = System.currentTimeMillis();
    // 点击时间间隔
    public static long clickInterval = 500L;
    //上一次点击控件ID
    public static int lastClickId = -1;

    /**
     * Whether is fast double click
     */
    public static boolean isFastDoubleClick() {

        return isFastDoubleClick(-1, clickInterval);
    }

    /**
     * Whether is fast double click
     */
    public static boolean isFastDoubleClick(int nClickId, long clickInterval) {
        long time = System.currentTimeMillis();
        long lastClickTime = ClickUtils.lastClickTime;

        // A repeat inside the interval returns true without updating the stored time, so the
        // window counts from the last accepted click: same-id taps at 1000, 1300 and 1600 ms give
        // false, true, false.
        if (lastClickId == nClickId && lastClickTime > 0 && time - lastClickTime < clickInterval) {
            Log.v("isFastDoubleClick", "\u77ed\u65f6\u95f4\u5185\u6309\u94ae\u591a\u6b21\u89e6\u53d1");
            return true;
        }
        // 记录本次点击的时间和控件ID
        ClickUtils.lastClickTime = time;
        lastClickId = nClickId;
        return false;
    }

}
