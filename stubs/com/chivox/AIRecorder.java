// Stand-in for Chivox's AIRecorder: records 16 kHz mono 16-bit audio through AudioRecord into a WAV file, passing each chunk to the callback.
package com.chivox;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class AIRecorder {
    private static final int RATE = 16000;

    public interface Callback {
        void onStarted();

        void onStopped();

        void onData(byte[] data, int size);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean[] session;
    private Thread thread;

    public boolean isRunning() {
        boolean[] s = session;
        return s != null && s[0];
    }

    /** Starts recording into path (a WAV file); 0 on success, -1 when the microphone or file can't be opened. */
    public int start(String path, Callback callback) {
        stop();
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        int min = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(min, RATE / 5) * 2);
        RandomAccessFile out;
        try {
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IOException("microphone not available");
            }
            out = new RandomAccessFile(file, "rw");
            out.setLength(0);
            writeHeader(out, 0);
        } catch (IOException e) {
            record.release();
            return -1;
        }
        boolean[] s = {true};
        session = s;
        record.startRecording();
        callback.onStarted();
        thread = new Thread(() -> {
            byte[] buf = new byte[RATE / 10 * 2];
            long total = 0;
            long begin = SystemClock.elapsedRealtime();
            try {
                while (s[0]) {
                    int n = record.read(buf, 0, buf.length);
                    if (n < 0) {
                        break;
                    }
                    if (n > 0) {
                        out.write(buf, 0, n);
                        total += n;
                        callback.onData(buf, n);
                    }
                    // never faster than real time
                    long ahead = total * 1000 / (RATE * 2) - (SystemClock.elapsedRealtime() - begin);
                    SystemClock.sleep(n == 0 ? 10 : Math.max(0, ahead));
                }
                writeHeader(out, total);
            } catch (IOException ignored) {
            } finally {
                s[0] = false;
                record.stop();
                record.release();
                try {
                    out.close();
                } catch (IOException ignored) {
                }
                main.post(callback::onStopped);
            }
        }, "AIRecorder");
        thread.start();
        return 0;
    }

    /** Stops the recording and waits until its WAV file is complete. */
    public int stop() {
        boolean[] s = session;
        if (s == null) {
            return 0;
        }
        s[0] = false;
        try {
            thread.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        session = null;
        return 0;
    }

    private static void writeHeader(RandomAccessFile out, long dataBytes) throws IOException {
        out.seek(0);
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes((int) (dataBytes + 36)));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(RATE));
        out.writeInt(Integer.reverseBytes(RATE * 2));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes((int) dataBytes));
        out.seek(out.length());
    }
}
