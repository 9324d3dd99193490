package app.util;

import com.dianping.logan.SendLogRunnable;

import java.io.File;

/**
 * Takes the day's log file from Logan and tells the listener whether there was one to send.
 */
public class ResultHolder extends SendLogRunnable {

    public interface ResultListener {
        void onResult(boolean value);
    }

    private ResultListener listener;

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void sendLog(File logFile) {
        if (listener != null) {
            listener.onResult(logFile != null && logFile.exists());
        }
        finish();
    }
}
