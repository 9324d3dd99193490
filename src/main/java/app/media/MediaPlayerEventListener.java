/*
 * Turns MediaPlayer callbacks into MediaEventBuilder events on the default EventBus, one for each
 * prepared, completion, buffering, seek-complete and video-size change, each tagged through
 * withCode. Errors post nothing. getInstance lazily creates one shared listener, and the last
 * reported video dimensions stay in its public fields.
 */
package app.media;

import android.media.MediaPlayer;

import org.greenrobot.eventbus.EventBus;

public class MediaPlayerEventListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener {

    public int videoWidth = 0;
    public int videoHeight = 0;

    public static MediaPlayerEventListener instance;

    public MediaPlayerEventListener() {
        new MediaPlayer().release();
    }

    public static MediaPlayerEventListener getInstance() {
        if (instance == null) {
            instance = new MediaPlayerEventListener();
        }
        return instance;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        // The buffering percentage is not forwarded, so every update posts the same event.
        MediaEventBuilder event = new MediaEventBuilder();
        event.withCode(366008);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        EventBus.getDefault().post(new MediaEventBuilder()
                .withCode(366007));
    }


    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        EventBus.getDefault().post(new MediaEventBuilder()
                .withCode(366004));
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        EventBus.getDefault().post(new MediaEventBuilder()
                .withCode(366009));
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i1) {
        // The dimensions are stored before posting, so a subscriber that reads videoWidth and
        // videoHeight when it receives the event sees the new size.
        videoWidth = mediaPlayer.getVideoWidth();
        videoHeight = mediaPlayer.getVideoHeight();
        EventBus.getDefault().post(new MediaEventBuilder()
                .withCode(366010));
    }
}
