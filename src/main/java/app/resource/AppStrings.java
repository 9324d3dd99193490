package app.resource;

import app.context.AppContext;

public class AppStrings {
    /**
     * This uses the application context. An unknown id throws Resources.NotFoundException.
     */
    public static String getString2(int stringResourceId) {
        return AppContext.getAppContext().getResources().getString(stringResourceId);
    }
}
