/*
 * Records speech and sends it to the AIEngine service to be scored against a reference sentence.
 * Callers chain withContext, withRefText and withListener, then call startRecording and
 * stopRecording. Engine setup, recorder start and recorder stop each run as tasks on one
 * single-thread executor, so they execute in call order. Once the recorder starts,
 * recorderCallback opens an engine session and feeds it audio chunks. engineCallback receives the
 * engine's replies, passing JSON results to the listener and writing binary audio into a WAV file,
 * and both callbacks share the engine handle kept in dataSize.
 */
package app.speech;

import android.content.Context;
import android.util.Log;

import com.chivox.AIEngine;
import com.chivox.AIEngineHelper;
import com.chivox.AIRecorder;

import org.json.JSONObject;

import app.util.AppUtils;

import app.log.LogUtil;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SpeechEvaluator {
    private static volatile SpeechEvaluator instance;
    /**
     * Sent as app.userId in the start parameters of every session.
     */
    private String userId = "tester";
    private String refText;
    private ResultListener  listener;

    private AIRecorder recorder;
    private Context context;
    public SpeechEvaluator stopRecording() {
        // Queued like startRecording, so a stop never runs before the start it follows.
        runAsync(new Runnable() {
            @Override
            public void run() {
                if (recorder != null && recorder.isRunning()) {
                    recorder.stop();
                }
            }
        });
        return this;
    }

    /**
     * Must be called before startRecording, because the queued initEngine task creates the
     * recorder that the recording task uses.
     */
    public SpeechEvaluator withContext(Context context) {
        this.context = context;
        initEngine(context);
        return this;
    }

    /**
     * 设置原文
     */
    public SpeechEvaluator withRefText(String refText) {
        this.refText = refText;
        return this;
    }
    public SpeechEvaluator withListener(ResultListener listener){
        this.listener = listener;
        return this;
    }

    public SpeechEvaluator startRecording() {
        // The path is fixed on the calling thread and copied into a final local, so the queued
        // task records to this call's file even if startRecording is called again before the task
        // runs.
        recordPath = AIEngineHelper.getFilesDir(AppUtils.getApplication()).getPath() + "/record/" + System.currentTimeMillis() + ".wav";
        final String path = recordPath;
        // Queued behind engine setup on the same single thread, so recorder exists by then.
        runAsync(new Runnable() {
            @Override
            public void run() {
                recorder.start(path, recorderCallback);
            }
        });
        return this;
    }

    private RandomAccessFile wavFile = null;
    /**
     * Holds the handle returned by aiengine_new, where zero means the engine has not been created;
     * the callbacks pass it to every start, feed and stop call.
     */
    private long dataSize = 0;

    /**
     * One worker thread, so queued tasks run one at a time in the order they were submitted.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);

    private void runAsync(Runnable runnable) {
        executor.execute(runnable);
    }

    private void initEngine(Context context) {
        this.context = context;
        final Context appContext = context;
        runAsync(new Runnable() {
            @Override
            public void run() {
                // 引擎尚未创建时才进行初始化
                if (dataSize == 0) {
                    // 从资源中提取 provision 文件
                    String provisionPath = AIEngineHelper.extractResourceOnce(
                            appContext, "aiengine.provision", false);
                    LogUtil.logInfo("TTSUtil","provisionPath:"+provisionPath);
                    // Builds the engine configuration JSON from the keys and the path of the
                    // extracted provision file; the log line below masks the secret key before
                    // printing.
                    String cfg = String.format("{\"appKey\": \"%s\", \"secretKey\": \"%s\", \"provision\": \"%s\", "
                                   + "\"cloud\": {\"server\": \" ws://cloud.chivox.com\"}}",
                            appKey, secretKey, provisionPath);

                    LogUtil.logInfo("TTSUtil", "cfg: " + cfg.replace(secretKey, "******"));
                    dataSize = AIEngine.aiengine_new(cfg, appContext);
                    LogUtil.logInfo("TTSUtil", "aiengine: " + dataSize);
                }
                // The recorder is reused across recordings and is created only on the first
                // initEngine call.
                if (recorder == null) {
                    recorder = new AIRecorder();
                }
            }
        });
    }


    private String appKey = "YOUR_APP_KEY";
    private String secretKey = "YOUR_SECRET_KEY";
    private AIEngine.aiengine_callback engineCallback = new AIEngine.aiengine_callback() {
        @Override
        public int run(byte[] bytes, int type, byte[] data, int size) {
            // Binary messages carry audio: the chunk is appended, then the WAV header sizes are
            // rewritten and the file is closed. If a listener is set, it is told of success and
            // wavPath is played.
            if (type == AIEngine.AIENGINE_MESSAGE_TYPE_BIN) {
                LogUtil.logInfo("TTSUtil","回调，接收音频流数据。");
                try {
                    //返回的音频流以文件的形式保存到wavPath文件中
                    appendAudio(wavFile, data, 0, size);
                    // 这几个参数没看懂
                    LogUtil.logError("TTSUtil","file1"+wavFile);
                    LogUtil.logError("TTSUtil","data1"+data);
                    LogUtil.logError("TTSUtil","size1"+size);
                } catch (Exception e) {
                    LogUtil.logError("TTSUtil",e.getMessage());
                    if(listener!=null){
                        listener.onError(e.getMessage());
                    }
                }

                try {
                    writeWavHeader(wavFile);
                    if(listener!=null){
                        listener.onSuccess();
                        AudioPlayer.getInstance().play(wavPath);
                    }
                } catch (Exception e) {
                    LogUtil.logError("TTSUtil",e.getMessage());
                    if(listener!=null){
                        listener.onError(e.getMessage());
                    }
                }
            } else if (type == AIEngine.AIENGINE_MESSAGE_TYPE_JSON) {
                // JSON messages are decoded with the platform default charset and trimmed, then
                // passed to the listener together with the current recording path.
                String result = new String(data, 0, size).trim();
                LogUtil.logError("TTSUtil","result = " + result);
                //返回的的音频流文件的保存路径
                if(listener!=null){
                    listener.onResult(result,recordPath);
                }
            }
            return 0;
        }
    };

    private String recordPath;
    private String wavPath;
    private AIRecorder.Callback recorderCallback = new AIRecorder.Callback() {
        @Override
        public void onStarted() {
            // 开启语音识别引擎
            // 原文转义后再拼入 JSON
            String quotedRefText = JSONObject.quote(String.valueOf(refText));
            // Session parameters are 16 kHz mono audio with 2-byte samples and speex compression,
            // scored in the cloud with rank 100 against the quoted reference text.
            String params = "{\"coreProvideType\": \"cloud\", "
                    + "\"app\": {\"userId\": \"" + userId + "\"}, "
                    + "\"audio\": {\"audioType\": \"wav\", \"channel\": 1, \"sampleBytes\": 2, \"sampleRate\": 16000,\"compress\":\"speex\"}, "
                    + "\"request\": {\"coreType\": \"en.sent.score\",\"res\": \"eng.snt.G4.A6.N1\", \"refText\":"
                    + quotedRefText
                    + ", \"rank\": 100"
                    + "}}";

            Log.d("TTSUtil", "param = " + params);
            // aiengine_start fills this buffer with a token id. The loop below stops at the first
            // zero byte or at 64 to find the length to decode; for example, 10 id bytes followed
            // by zeros give len 10.
            byte[] tokenid = new byte[64];
            AIEngine.aiengine_start(dataSize, params, tokenid, engineCallback, context);
            int len = 0;
            for (; len < 64 && tokenid[len] != 0; ++len) ;
            Log.d("TTSUtil", "token id: " + new String(tokenid, 0, len));
        }

        @Override
        public void onStopped() {
            // Ends the session that onStarted opened on the same handle.
            AIEngine.aiengine_stop(dataSize);
            Log.d("TTSUtil", "engine stopped");
        }

        @Override
        public void onData(byte[] data, int size) {
            // Each recorded chunk goes straight into the open engine session.
            AIEngine.aiengine_feed(dataSize, data, size);
        }
    };

    public static SpeechEvaluator getInstance() {
        if (instance == null) {
            synchronized (SpeechEvaluator.class) {
                if (instance == null) {
                    instance = new SpeechEvaluator();
                }
            }
        }
        return instance;
    }

    private void appendAudio(RandomAccessFile file, byte[] data, int offset, int datasize) throws IOException {
        file.write(data, offset, datasize);
        LogUtil.logInfo("TTSUtil", "fwrite: " + datasize);
    }

    /**
     * 写结束header
     */
    private void writeWavHeader(RandomAccessFile wavFile) throws IOException {
        // Patches the two little-endian size fields of a WAV file with a 44-byte header. Offset 4
        // gets the total length minus 8, and offset 40 gets the length minus 44. reverseBytes is
        // needed because RandomAccessFile writes big-endian. For a 32044-byte file the values are
        // 32036 and 32000. The file is closed even if a write fails.
        try {
            wavFile.seek(4);
            wavFile.writeInt(Integer.reverseBytes((int) (wavFile.length() - 8)));
            wavFile.seek(40);
            wavFile.writeInt(Integer.reverseBytes((int) (wavFile.length() - 44)));
            LogUtil.logInfo("TTSUtil", "wav size: " + wavFile.length());
        } finally {
            wavFile.close();
        }
    }
}
