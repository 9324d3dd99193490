/*
 * Plays one audio clip at a time through a single MediaPlayer kept in a static field. getInstance
 * lazily builds the one AudioPlayer, and its constructor attaches the player's listeners. play
 * resets the player, points it at a URL and prepares it asynchronously. The prepared listener then
 * starts playback, and the completion listener stops and resets the player so it is idle for the
 * next call.
 */
package app.speech;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 专用来播放单音频的音频播放器
 */
public class AudioPlayer {

    //播放器
    private static MediaPlayer player;

    //单例模式
    private static volatile AudioPlayer instance;
    /**
     * Double-checked locking on the volatile field: only the first caller that finds it null
     * constructs the instance, and constructing it runs initPlayer.
     */
    public static AudioPlayer getInstance(){
        if (instance == null){
            synchronized (AudioPlayer.class){
                if (instance == null){
                    instance = new AudioPlayer();
                }
            }
        }
        return  instance;
    }

    private static MediaPlayer getPlayer() {
        return player;
    }

    private AudioPlayer(){
        initPlayer();
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        if (player == null){
            //实例化MediaPlayer
            player = new MediaPlayer();

        }
        //设置资源类型
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        //准备好后自动播放
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                //开始播放
                getPlayer().start();
            }
        });
        //监听播放完成
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                //停止播放
                getPlayer().stop();
                //重置播放
                getPlayer().reset();
            }
        });
        //监听播放错误
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // Returning false marks the error as unhandled, so MediaPlayer then calls the
                // completion listener, which stops and resets the player.
                return false;
            }
        });
    }


    /**
     * 播放
     */
    public void play(String url) {
        // The player is reset to idle first, dropping any clip still preparing or playing;
        // IllegalStateException is not caught here.
        try {
            player.reset();
            //设置加载资源的路径
            player.setDataSource(url);
            //异步准备
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
