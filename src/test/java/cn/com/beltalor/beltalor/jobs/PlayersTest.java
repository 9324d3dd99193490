package cn.com.beltalor.beltalor.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lzx.starrysky.StarrySky;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import app.audio.playback.AudioPlayHelper;
import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.host.AppTestRunner;
import cn.com.beltalor.beltalor.host.Host;
import cn.com.beltalor.beltalor.mvp.ui.PdfPreviewActivity;
import cn.com.beltalor.beltalor.ui.PlayBackActivity;

/** J53 songs and stories, J54 one audio file, J55 video, J56 PDF preview (phone and pad). */
@RunWith(AppTestRunner.class)
public class PlayersTest {

    /** Robolectric's MediaPlayer plays nothing by itself: every source is a 10-second clip that prepares at once. */
    @Before
    public void media() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
    }

    /** The player is one for the process; a screen a test leaves open must not hear the next test's songs. */
    @After
    public void quiet() {
        StarrySky.with().stopMusic();
        AudioPlayHelper.getInstance().listeners.clear();
        AudioPlayHelper.release();
    }

    private static Host signIn() {
        Host host = new Host().launch().settle(3);
        // a session kept from an earlier sign-in in this process starts on the home screen
        if (host.find("account_ed") == null) return host;
        host.type("account_ed", "lily-s").type("pwd_ed", "123456").tap("account_login_tv");
        return host.settle(2);
    }

    private static String top(Host host) {
        return host.top() == null ? "(none)" : host.top().getClass().getSimpleName();
    }

    private static Host courseDetail(String lesson) {
        Host host = signIn();
        host.tap(host.top().getString(R.string.rebuild_class)).settle(2);
        if ("My Family".equals(lesson)) {
            host.tap("time_table_history_rl").settle(2);
        }
        host.tap(lesson).settle(2);
        assertEquals(host.describe(), "CourseDetailActivity", top(host));
        return host;
    }

    private static void play(Host host, double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
        host.settle(0.2);
    }

    // J53: the audio card's route; the home adds no audio card, so the test opens the route after sign-in
    @Test
    public void storyListPlaysATappedStoryAndSkipsToTheNext() {
        Host host = signIn();
        ARouter.getInstance().build("/audio/play/list").navigation();
        host.settle(2);
        assertEquals(host.describe(), "SongPlayListActivity", top(host));
        assertNotNull(host.describe(), host.find("The Lion and the Mouse"));
        assertNotNull(host.describe(), host.find("Twinkle Twinkle Little Star"));
        assertNull("only stories are listed", host.find("Colour chant"));

        host.tap("The Lion and the Mouse");
        play(host, 2);
        assertEquals("The Lion and the Mouse", host.text("playAudioNameTv"));
        assertEquals(host.top().getString(R.string.icon_pause), host.text("playOrPauseTv"));
        assertEquals("00:10", host.text("audioTotalTimeTv"));
        assertEquals("00:02", host.text("audioCurrentTimeTv"));

        host.tap("nextTv");
        play(host, 1);
        assertEquals("Twinkle Twinkle Little Star", host.text("playAudioNameTv"));

        host.tap("playOrPauseTv");
        assertEquals(host.top().getString(R.string.icon_play), host.text("playOrPauseTv"));
        assertTrue(!StarrySky.with().isPlaying());
    }

    @Test
    public void storyControlsAskForAStoryFirst() {
        Host host = signIn();
        ARouter.getInstance().build("/audio/play/list").navigation();
        host.settle(2);

        host.tap("playOrPauseTv");
        assertEquals(host.top().getString(R.string.content_null), ShadowToast.getTextOfLatestToast());

        host.tap("The Lion and the Mouse");
        play(host, 1);
        host.tap("previousTv");
        assertEquals(host.top().getString(R.string.play_audio_plist_first), ShadowToast.getTextOfLatestToast());
        host.tap("Twinkle Twinkle Little Star");
        play(host, 1);
        host.tap("nextTv");
        assertEquals(host.top().getString(R.string.audio_resource_prepare), ShadowToast.getTextOfLatestToast());
    }

    // J53 on the pad: /pad/song has no caller in the app, so the test opens the route after sign-in
    @Test
    @Config(qualifiers = "xlarge-land")
    public void padSongListPlaysATappedSong() {
        Host host = signIn();
        ARouter.getInstance().build("/pad/song").navigation();
        host.settle(2);
        assertEquals(host.describe(), "PadSongPlayActivity", top(host));
        assertNotNull(host.describe(), host.find("Twinkle Twinkle Little Star"));

        host.tap("songVolumeIv");
        play(host, 1);
        assertTrue(host.describe(), host.find("rebuild_pad_gif_play") != null);
        assertEquals("The Lion and the Mouse", StarrySky.with().getNowPlayingSongInfo().getSongName());
    }

    // J54: an audio resource of a lesson
    @Test
    public void lessonAudioPlaysWithItsTitleAndPauses() {
        // the lesson's audio is homework: a student tapping it opens the homework, a teacher hears it
        Host host = new Host().launch().settle(3);
        host.type("account_ed", "ms-chen-t").type("pwd_ed", "123456").tap("account_login_tv").settle(2);
        host.tap(host.top().getString(R.string.rebuild_class)).settle(2);
        host.tap("Sunflower Class").settle(3);
        host.tap("Colours and Shapes").settle(2);
        assertEquals(host.describe(), "CourseDetailActivity", top(host));
        host.tap("Homework").settle(1);
        host.tap("Say the colours").settle(1);
        assertEquals(host.describe(), "PadMusicPlayActivity", top(host));
        assertEquals("Say the colours", host.text("musicNameTv"));

        play(host, 3);
        assertEquals("00:03", host.text("audioCurrentTimeTv"));
        assertEquals("00:10", host.text("audioTotalTimeTv"));
        assertTrue(host.find("itemMusicCoverIv").getRotation() > 0);

        host.tap("playOrPauseIv");
        assertTrue(!StarrySky.with().isPlaying());
    }

    @Test
    public void audioWithoutAUrlShowsOnlyTheTitle() {
        Host host = signIn();
        ARouter.getInstance().build("/pad/music_play").withString("musicName", "No file").withString("musicUrl", "").navigation();
        host.settle(1);
        assertEquals(host.describe(), "PadMusicPlayActivity", top(host));
        assertEquals("No file", host.text("musicNameTv"));

        host.tap("playOrPauseIv");
        play(host, 1);
        assertEquals("00:00", host.text("audioTotalTimeTv"));
        assertTrue(!StarrySky.with().isPlaying());
    }

    // J55: a video resource of a past lesson
    @Test
    public void lessonVideoOpensThePlayerWithItsDefinitions() {
        Host host = courseDetail("My Family");
        host.tap("Family song").settle(1);
        assertEquals(host.describe(), "PlayBackActivity", top(host));
        PlayBackActivity screen = (PlayBackActivity) host.top();
        assertEquals("Family song", screen.player.titleTextView.getText().toString());
        // the lesson's one definition (SD) is listed; the label keeps the default (HD) unless an HD one is given
        assertEquals(screen.getString(R.string.player_sdefinition), screen.player.clarityList.get(0).getTitle());
    }

    @Test
    public void videoWithoutDefinitionsShowsNothing() {
        Host host = signIn();
        ARouter.getInstance().build("/video_play/0").withString("lessonName", "No video").navigation();
        host.settle(1);
        assertEquals(host.describe(), "PlayBackActivity", top(host));
        assertEquals("", ((PlayBackActivity) host.top()).player.titleTextView.getText().toString());
    }

    // J56: a document resource of a lesson, downloaded from the backend, then shown
    @Test
    public void lessonDocumentIsDownloadedAndShown() throws Exception {
        Host host = courseDetail("Colours and Shapes");
        host.tap("Shapes picture book").settle(2);
        assertEquals(host.describe(), "PdfPreviewActivity", top(host));
        assertEquals("Shapes picture book", host.text("mTitleTv"));

        PdfPreviewActivity screen = (PdfPreviewActivity) host.top();
        assertNotNull("downloaded", screen.localFilePath);
        byte[] served;
        try (InputStream in = new URL("http://127.0.0.1:18080/files/book.pdf").openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(new File(screen.localFilePath).toPath()));

        host.tap("mBackBtn");
        assertEquals(host.describe(), "CourseDetailActivity", top(host));
    }

    @Test
    public void documentWithoutAUrlShowsAnError() {
        Host host = signIn();
        ARouter.getInstance().build("/preview/0").withString("name", "No file").withString("path", "").navigation();
        host.settle(1);
        assertEquals(host.describe(), "PdfPreviewActivity", top(host));
        assertEquals(host.top().getString(R.string.request_failed_retry), ShadowToast.getTextOfLatestToast());
        assertNull(((PdfPreviewActivity) host.top()).localFilePath);
    }
}
