// Stand-in for StarrySky's TimerTaskManager: runs the progress task every second on the main thread while started.
package com.lzx.starrysky.utils;

import android.os.Handler;
import android.os.Looper;

public class TimerTaskManager {
    private final Handler main = new Handler(Looper.getMainLooper());
    private Runnable task;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (task != null) {
                task.run();
            }
            main.postDelayed(this, 1000);
        }
    };

    public void setUpdateProgressTask(Runnable task) {
        this.task = task;
    }

    public void startToUpdateProgress() {
        main.removeCallbacks(tick);
        main.post(tick);
    }

    public void stopToUpdateProgress() {
        main.removeCallbacks(tick);
    }
}
