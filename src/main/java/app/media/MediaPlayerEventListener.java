package app.media;

import android.media.MediaPlayer;

import n.b.a.c_2;

public class MediaPlayerEventListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener {

    public int videoWidth = 0;
    public int videoHeight = 0;

    public static MediaPlayerEventListener instance;

    public MediaPlayerEventListener() {
        new MediaPlayer();
    }

    public static MediaPlayerEventListener getInstance() {
        if (instance == null) {
            instance = new MediaPlayerEventListener();
        }
        return instance;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        MediaEventBuilder event = new MediaEventBuilder();
        event.withCode(366008);
        c_2.d().a(event);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        c_2.d().a(new MediaEventBuilder()
                .withCode(366007));
    }


    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        c_2.d().a(new MediaEventBuilder()
                .withCode(366004));
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        c_2.d().a(new MediaEventBuilder()
                .withCode(366009));
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i1) {
        videoWidth = mediaPlayer.getVideoWidth();
        videoHeight = mediaPlayer.getVideoHeight();
        c_2.d().a(new MediaEventBuilder()
                .withCode(366010));
    }
}
