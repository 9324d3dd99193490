// Stand-in for Chivox's AIEngineHelper: the engine's files folder and one-time extraction of an asset into it.
package com.chivox;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AIEngineHelper {
    private AIEngineHelper() {
    }

    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }

    /** Copies the asset into the files folder unless it is there already; its path, or null when the app has no such asset. */
    public static String extractResourceOnce(Context context, String name, boolean unzip) {
        File file = new File(getFilesDir(context), name);
        if (!file.exists()) {
            try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } catch (IOException e) {
                file.delete();
                return null;
            }
        }
        return file.getPath();
    }
}
