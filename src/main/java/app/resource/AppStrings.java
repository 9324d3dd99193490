/*
 * Looks up a string resource by id through the application context's resources.
 */
package app.resource;

import cn.com.beltalor.beltalor.ByLoveEnglishApplication;

public class AppStrings {
    public static String getString2(int stringResourceId) {
        return ByLoveEnglishApplication.getAppContext().getResources().getString(stringResourceId);
    }
}
