/*
 * Plays mono 16-bit PCM through an Android AudioTrack from a dedicated thread that pulls fixed 20
 * ms frames from native data sources. The caller must call initAudioTrack, then startPlay, and
 * finally stopPlay, which ends the loop and releases the track. In each frame the loop fills a
 * people buffer, may mix a content source into it, may hand a copy to a loopback source stamped
 * with an estimated playback time, and writes it to the track. The source ids and the mute flag
 * are volatile, so setters on other threads take effect on the next frame.
 */
package vulture.module.audio;

import android.log.L;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import vulture.module.call.nativemedia.NativeDataSourceManager;

public class AudioPlayer {

    private static final int FRAME_SIZE_IN_MS = 20;
    private static final String LOG_TAG = "AudioPlay";

    private AudioTrack audioTrack = null;
    /**
     * Guards the playback loop; compareAndSet in startPlay lets only one tracking thread run per
     * start.
     */
    private AtomicBoolean audioTracking = new AtomicBoolean(false);
    private Thread trackingThread;
    private volatile boolean mute = false;
    private volatile String peopleSourceId = null;
    private volatile String contentSourceId = null;
    private volatile String loopbackSourceId = null;

    /**
     * On a constructor failure the exception is only logged and audioTrack is not assigned, so a
     * later startPlay with no earlier track returns early.
     */
    public void initAudioTrack(int streamType, int sampleRate) {
        int bufferSize;

        L.i(LOG_TAG, "AudioPlay config input: streamType=" + streamType + ", sampleRate=" + sampleRate);

        bufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);

        try {
            audioTrack = new AudioTrack(streamType, sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
            L.i(LOG_TAG, "AudioPlay config success: minBufferSize = " + bufferSize
                    + ", sampleRate = " + audioTrack.getSampleRate());
        } catch (Exception e) {
            L.w(LOG_TAG, "AudioPlay construct: create audio tracker failed, message is " + e.getMessage());
        }
    }

    /**
     * The order matters: clear the loop flag, join the thread, and only then release, so the loop
     * never writes to a released track. Mute is reset so the next session starts audible.
     */
    public void stopPlay() {
        L.i(LOG_TAG, "stopPlay: stop play");
        mute = false;

        if (audioTrack == null) {
            L.i(LOG_TAG, "stopPlay: stop play failed, audioTracker is null");
            return;
        }

        audioTracking.set(false);

        if (trackingThread != null) {
            try {
                trackingThread.join();
            } catch (InterruptedException e) {
                L.w(LOG_TAG, "stopPlay: audioTrackingThread join failed, message is " + e.getMessage());
            } finally {
                trackingThread = null;
            }
        }

        if (audioTrack != null) {
            try {
                audioTrack.release();
            } catch (Exception e) {
                L.w(LOG_TAG, "startPlay: audioTracker release failed, message is " + e.getMessage());
            } finally {
                audioTrack = null;
            }
        }
    }

    public void setLoopbackSourceId(String sourceId) {
        L.i(LOG_TAG, "setLoopbackSourceId: source id from " + loopbackSourceId + " to " + sourceId);
        loopbackSourceId = sourceId;
    }

    /**
     * Requires initAudioTrack to have produced a track; a second call while a thread runs is
     * rejected by the compareAndSet below.
     */
    public void startPlay() {
        if (audioTrack == null) {
            L.w(LOG_TAG, "startPlay: audioTracker is null");
            return;
        }

        L.i(LOG_TAG, "startPlay: sampleRate: " + audioTrack.getSampleRate());

        if (!audioTracking.compareAndSet(false, true)) {
            L.w(LOG_TAG, "startPlay: isAudioTracking value is not expected");
            return;
        }

        trackingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                L.i(LOG_TAG, "startPlay: tracking thread enter, id: " + trackingThread.getId());

                try {
                    audioTrack.play();
                } catch (Exception e) {
                    L.w(LOG_TAG, "startPlay: audioTracker play failed, message is " + e.getMessage());
                    return;
                }
                // bufferSize单位是byte，每帧FRAME_SIZE_IN_MS的16位单声道数据
                int bufferSize = 2 * audioTrack.getSampleRate() * FRAME_SIZE_IN_MS / 1000;
                byte[] peopleAudioData = new byte[bufferSize];
                byte[] contentAudioData = new byte[bufferSize];
                // Newly allocated arrays are zero, and this class never fills this one, so it acts
                // as the silent frame used while muted.
                byte[] loopbackData = new byte[bufferSize];
                // Counts bytes accepted by the track, so the distance to the playback head gives
                // the amount still queued.
                long totalCount = 0;

                while (audioTracking.get()) {

                    if (peopleSourceId != null) {
                        if (!NativeDataSourceManager.getAudioData(peopleSourceId, 0, peopleAudioData, bufferSize, audioTrack.getSampleRate())) {
                            // on failure, fill zero
                            L.w(LOG_TAG, "DataSourceManager.getAudioData failed, sourceId: " + peopleSourceId);
                            // The short sleep keeps a failing source from spinning the loop; the
                            // buffer is cleared so stale audio is not replayed.
                            SystemClock.sleep(5);
                            Arrays.fill(peopleAudioData, (byte) 0);
                        }
                    } else {
                        Arrays.fill(peopleAudioData, (byte) 0);
                    }

                    // The content source is optional per frame; if its read fails, the people
                    // frame is used unmixed.
                    if (contentSourceId != null
                            && NativeDataSourceManager.getAudioData(contentSourceId, 2, contentAudioData, bufferSize, audioTrack.getSampleRate())) {
                        NativeDataSourceManager.mixAudioBuffer(peopleAudioData, contentAudioData, bufferSize);
                    }

                    if (loopbackSourceId != null) {
                        // totalCount是已写入音频的总字节数
                        long remainData = totalCount - (audioTrack.getPlaybackHeadPosition() * 2);
                        if (remainData < 0) {
                            L.w(LOG_TAG, "AudioPlay something wrong, sourceId: " + peopleSourceId
                                    + ", totalCount = " + totalCount + ", remainData = " + remainData);
                            // resync totalCount with the playback head
                            totalCount -= remainData;
                            remainData = 0;
                        }

                        // 相对一秒=1000ms=1000*1000us=10M*100ns
                        long playbackTime = System.nanoTime() / 100l
                                + remainData * 10000l * 1000l / (audioTrack.getSampleRate() * 2);

                        // While muted the loopback receives the silent frame, matching what the
                        // track plays.
                        NativeDataSourceManager.putLoopbackData(loopbackSourceId, mute ? loopbackData : peopleAudioData, bufferSize, audioTrack.getSampleRate(), playbackTime);
                    }

                    // play or mute the mixed peopleAudioData
                    int result = audioTrack.write(mute ? loopbackData : peopleAudioData, 0, bufferSize);
                    // A short or negative result means the frame was not fully queued; the sleep
                    // backs off before the next frame.
                    if (result != bufferSize) {
                        L.i(LOG_TAG, "startPlay: Tracker Thread error with result=" + result);
                        SystemClock.sleep(5);
                    }
                    // Negative results are error codes, so only accepted byte counts advance
                    // totalCount.
                    if (result >= 0) {
                        totalCount += result;
                    }
                }

                try {
                    // Stopping here, on the tracking thread, lets stopPlay release the track after
                    // join returns.
                    audioTrack.stop();
                } catch (Exception e) {
                    L.w(LOG_TAG, "startPlay: audioTracker stop failed, message is " + e.getMessage());
                }

                L.i(LOG_TAG, "startPlay: audio tracking thread exit");
            }
        }, "Audio Tracker");

        trackingThread.start();
    }

    public void setMute(Boolean mute) {
        L.i(LOG_TAG, "setMute: change mute from " + this.mute + " to " + mute);
        this.mute = mute;
    }

    public void setContentSourceId(String sourceId) {
        L.i(LOG_TAG, "setContentSourceId: source id from " + contentSourceId + " to " + sourceId);
        contentSourceId = sourceId;
    }

    public void setPeopleSourceId(String sourceId) {
        L.i(LOG_TAG, "setPeopleSourceId: source id from " + peopleSourceId + " to " + sourceId);
        peopleSourceId = sourceId;
    }
}
