/*
 * Holds one lazily created UpdateChecker, built under the class lock the first time getInstance
 * finds none.
 */
package app.util;

import cn.com.beltalor.ailearn.main.bean.VersionBean;

public class UpdateChecker {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    public static volatile UpdateChecker instance;


    public static UpdateChecker getInstance() {
        if (instance == null) {
            synchronized (UpdateChecker.class) {
                if (instance == null) {
                    instance = new UpdateChecker();
                }
            }
        }

        return instance;
    }

    public void checkVersion(VersionBean versionBean) {
    }
}
