// Stand-in for Meituan Logan's SendLogRunnable: receives the log file of one day to send.
package com.dianping.logan;

import java.io.File;

public abstract class SendLogRunnable implements Runnable {
    private File logFile;

    void setSendLogFile(File logFile) {
        this.logFile = logFile;
    }

    public abstract void sendLog(File logFile);

    @Override
    public void run() {
        sendLog(logFile);
    }

    /** Called by the implementation when it is done with the file. */
    public void finish() {
        logFile = null;
    }
}
