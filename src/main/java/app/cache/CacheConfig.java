/*
 * Holds cache settings fixed when the class first loads: the app name from string resources, a
 * data folder inside the app's cache directory with a NetCache subfolder, and a non-final
 * 15-minute (900000 ms) expiry.
 */
package app.cache;

import app.util.AppUtils;

import cn.com.beltalor.beltalor.ByLoveEnglishApplication;
import cn.com.beltalor.beltalor.R;

import java.io.File;

public class CacheConfig {
    public static final String appName = ByLoveEnglishApplication.getAppContext().getString(R.string.app_name);
    //数据缓存目录
    public static final String cacheDataDir = AppUtils.getApplication().getCacheDir().getAbsolutePath() + File.separator + "data";
    //网络数据,缓存目录
    public static final String netCacheDir = cacheDataDir + "/NetCache";
    //缓存时间(毫秒)
    public static long cacheExpiryMs = 15 * 60 * 1000;
}
