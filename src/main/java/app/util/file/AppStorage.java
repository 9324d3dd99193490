package app.util.file;

import java.io.File;

import cn.com.beltalor.beltalor.ByLoveEnglishApplication;

/**
 * The app's own folders in external files storage (internal files storage when that is absent).
 * Each folder is created on first use.
 */
public class AppStorage {

    private static volatile AppStorage instance;

    public static AppStorage getInstance() {
        if (instance == null) {
            synchronized (AppStorage.class) {
                if (instance == null) {
                    instance = new AppStorage();
                }
            }
        }
        return instance;
    }

    /**
     * Recordings.
     */
    public File getAudioPath() {
        return getDir("audio");
    }

    public File getDownloadDir() {
        return getDir("download");
    }

    private File getDir(String name) {
        File root = ByLoveEnglishApplication.getAppContext().getExternalFilesDir(null);
        if (root == null) {
            root = ByLoveEnglishApplication.getAppContext().getFilesDir();
        }
        File dir = new File(root, name);
        dir.mkdirs();
        return dir;
    }
}
