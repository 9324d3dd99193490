/*
 * Resolves the API base URL from a string resource and builds the version-check endpoint by
 * appending a fixed path, once, when the class is first initialized.
 */
package app.config;

import cn.com.beltalor.beltalor.ByLoveEnglishApplication;
import cn.com.beltalor.beltalor.R;

public class ApiUrls {
    public static final String baseUrl = ByLoveEnglishApplication.getAppContext().getString(R.string.apiHost_settingBaseUrl);
    public static final String checkVersionUrl;

    static {
        // 读取资源字符串，结果未使用
        ByLoveEnglishApplication.getAppContext().getString(2131820900);
        checkVersionUrl = baseUrl + "setting/public/clientAppVersion/checkVersion";
        ByLoveEnglishApplication.getAppContext().getString(2131821515);
    }

}
