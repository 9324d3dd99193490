// Stand-in for Meituan Logan (libs.md f.j.a.a): buffers log lines, flushes them to one file per day, hands a day's file to a SendLogRunnable.
package com.dianping.logan;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class Logan {
    private static final List<String> buffer = new ArrayList<>();
    private static final File dir = new File(System.getProperty("java.io.tmpdir"), "logan");

    private Logan() {
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    /** Writes a log line of the given type (kept in memory until f()). */
    public static synchronized void w(String log, int type) {
        long now = System.currentTimeMillis();
        buffer.add(day(now) + "\t" + now + "\t" + type + "\t" + log);
    }

    /** Flushes the buffered lines to the file of their day. */
    public static synchronized void f() {
        dir.mkdirs();
        for (String line : buffer) {
            String date = line.substring(0, line.indexOf('\t'));
            try (Writer out = new FileWriter(new File(dir, date), true)) {
                out.write(line.substring(date.length() + 1) + "\n");
            } catch (IOException e) {
                return;
            }
        }
        buffer.clear();
    }

    /** Hands the file of each date ("yyyy-MM-dd") to the runnable on a background thread (null when that day has no log). */
    public static void s(String[] dates, SendLogRunnable runnable) {
        f();
        new Thread(() -> {
            for (String date : dates) {
                File file = new File(dir, date);
                runnable.setSendLogFile(file.exists() ? file : null);
                runnable.run();
            }
        }, "logan-send").start();
    }
}
