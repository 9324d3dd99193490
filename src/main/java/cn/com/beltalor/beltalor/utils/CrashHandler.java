package cn.com.beltalor.beltalor.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import app.util.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Default handler for uncaught exceptions: logs the stack trace, then kills the process.
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public Thread.UncaughtExceptionHandler defaultHandler;
    public File traceFile = new File(Environment.getExternalStorageDirectory(), "AiDoo.trace");

    /**
     * Constructor.
     *
     * @param context The context.
     */
    public CrashHandler(Context context) {
        // Read before replacing, so the previous handler is kept. Reading it after the next line
        // would return this instance.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Prints the stack trace and all its causes and passes the text to the log.
     *
     * @param e the exception
     * @throws PackageManager.NameNotFoundException
     * @throws IllegalAccessException
     * @throws IllegalArgumentException
     */
    public final void writeCrashLog(Throwable e) throws PackageManager.NameNotFoundException,
            IllegalAccessException, IllegalArgumentException {
        Writer writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        e.printStackTrace(pw);
        Throwable cause = e.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();

        try {
            CommonUtils.logWithTag(writer.toString());
            writer.close();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Creates the trace file if it is missing and logs the exception.
     *
     * @param ex the exception
     * @return The return value is true to indicate that the exception information has been processed.
     * It returns false to leave system handling.
     */
    public final boolean handleException(Throwable ex) {
        // This is the only path that returns false, and so the only one where uncaughtException
        // hands over to the previous handler.
        if (ex == null) {
            return false;
        }

        // Failures creating the file or logging are printed and swallowed, so any non-null
        // throwable still counts as handled.
        try {
            if (!traceFile.exists()) {
                traceFile.createNewFile();
            }
            writeCrashLog(ex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();

        // handleException returns false only for null, so a non-null crash never reaches the
        // previous handler and always ends in the kill below.
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            handleTraceFile(traceFile);
            // The process is killed 2000 ms later from the timer's thread; this method returns
            // without waiting.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //kill the app process
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }, 2000);
        }
    }

    public final void handleTraceFile(File traceFile) {

    }
}
