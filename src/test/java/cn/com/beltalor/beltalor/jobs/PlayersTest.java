package cn.com.beltalor.beltalor.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lzx.starrysky.StarrySky;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import app.audio.playback.AudioPlayHelper;
import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.host.AppTestRunner;
import cn.com.beltalor.beltalor.host.Host;
import cn.com.beltalor.beltalor.mvp.ui.PdfPreviewActivity;
import cn.com.beltalor.beltalor.ui.PlayBackActivity;

/** Songs and stories, one audio file, video, PDF preview (phone and pad). */
@RunWith(AppTestRunner.class)
public class PlayersTest {

    /**
     * The player is one for the JVM: as in a new process, it starts with no play list (a list left by an earlier test
     * would be played instead of the tapped song).
     */
    @Before
    public void media() {
        StarrySky.with().stopMusic();
        StarrySky.with().updatePlayList(new ArrayList<>());
    }

    /** The player is one for the process; a screen a test leaves open must not hear the next test's songs. */
    @After
    public void quiet() {
        // a frame, so that what waits for the next layout runs (ButterKnife takes clicks again only then)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        StarrySky.with().stopMusic();
        AudioPlayHelper.getInstance().listeners.clear();
        AudioPlayHelper.release();
    }

    /** Runs the looper until the screen shows the view (the stand-in's answer has come), and returns the host. */
    private static Host shown(Host host, String idOrText) {
        host.until(15, () -> host.find(idOrText) != null);
        assertNotNull(host.describe(), host.find(idOrText));
        return host;
    }

    /** Runs the looper until the named activity is on top. */
    private static Host onTop(Host host, String activity) {
        host.until(15, () -> activity.equals(host.topName()));
        assertEquals(host.describe(), activity, host.topName());
        return host;
    }

    private static Host signedIn(String account, String main) {
        return onTop(Host.signIn(account), main);
    }

    private static Host courseDetail(String lesson) {
        Host host = signedIn("lily-s", "MainActivity");
        host.tap(host.top().getString(R.string.rebuild_class));
        if ("My Family".equals(lesson)) {
            shown(host, "time_table_history_rl").tap("time_table_history_rl");
        }
        shown(host, lesson).tap(lesson);
        return onTop(host, "CourseDetailActivity");
    }

    /**
     * Plays for the given seconds of the device's clock, a frame each tenth of a second, after one frame more: a
     * clip a step has chosen starts at the next frame (once the screen has laid out).
     */
    private static void play(Host host, double seconds) {
        for (int i = 0; i <= Math.round(seconds * 10); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        host.settle(0.2);
    }

    // The audio card's route; the home adds no audio card and no screen hosts LearningCenterFragment, so the
    // test opens the route after sign-in
    @Test
    public void storyListPlaysATappedStoryAndSkipsToTheNext() {
        Host host = signedIn("lily-s", "MainActivity");
        ARouter.getInstance().build("/audio/play/list").navigation();
        onTop(host, "SongPlayListActivity");
        shown(host, "The Lion and the Mouse");
        assertNotNull(host.describe(), host.find("Twinkle Twinkle Little Star"));
        assertNull("only stories are listed", host.find("Colour chant"));

        host.tap("The Lion and the Mouse");
        play(host, 2);
        assertEquals("The Lion and the Mouse", host.text("playAudioNameTv"));
        assertEquals(host.top().getString(R.string.icon_pause), host.text("playOrPauseTv"));
        assertEquals("00:15", host.text("audioTotalTimeTv"));
        assertEquals("00:02", host.text("audioCurrentTimeTv"));

        host.tap("nextTv");
        play(host, 1);
        assertEquals("Twinkle Twinkle Little Star", host.text("playAudioNameTv"));
        assertTrue(StarrySky.with().isPlaying());

        host.tap("playOrPauseTv");
        assertEquals(host.top().getString(R.string.icon_play), host.text("playOrPauseTv"));
        assertTrue(!StarrySky.with().isPlaying());
    }

    @Test
    public void storyControlsAskForAStoryFirst() {
        Host host = signedIn("lily-s", "MainActivity");
        ARouter.getInstance().build("/audio/play/list").navigation();
        shown(onTop(host, "SongPlayListActivity"), "The Lion and the Mouse");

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
        assertEquals("Twinkle Twinkle Little Star", host.text("playAudioNameTv"));
    }

    // Songs and stories on the pad: /pad/song has no caller in the app, so the test opens the route after sign-in. The rows show
    // a playing state only for possessed songs (a teaching book's), so the player tells what plays.
    @Test
    @Config(qualifiers = "xlarge-land")
    public void padSongListPlaysATappedSong() {
        Host host = signedIn("lily-s", "PadMainActivity");
        ARouter.getInstance().build("/pad/song").navigation();
        shown(onTop(host, "PadSongPlayActivity"), "Twinkle Twinkle Little Star");

        host.tap("songVolumeIv");
        play(host, 1);
        assertEquals("The Lion and the Mouse", StarrySky.with().getNowPlayingSongInfo().getSongName());
        assertTrue(StarrySky.with().isPlaying());

        host.tap("songVolumeIv");
        assertTrue(!StarrySky.with().isPlaying());
    }

    // An audio resource of a lesson
    @Test
    public void lessonAudioPlaysWithItsTitleAndPauses() {
        // the lesson's audio is homework: a student tapping it opens the homework, a teacher hears it
        Host host = signedIn("ms-chen-t", "MainActivity");
        host.tap(host.top().getString(R.string.rebuild_class));
        shown(host, "Sunflower Class").tap("Sunflower Class");
        shown(host, "Colours and Shapes").tap("Colours and Shapes");
        onTop(host, "CourseDetailActivity");
        shown(host, "Homework").tap("Homework");
        shown(host, "Say the colours");
        host.tap("Say the colours");
        onTop(host, "PadMusicPlayActivity");
        assertEquals("Say the colours", host.text("musicNameTv"));

        play(host, 3);
        assertEquals("00:03", host.text("audioCurrentTimeTv"));
        assertEquals("00:15", host.text("audioTotalTimeTv"));
        assertTrue(host.find("itemMusicCoverIv").getRotation() > 0);

        host.tap("playOrPauseIv");
        assertTrue(!StarrySky.with().isPlaying());
    }

    @Test
    public void audioWithoutAUrlShowsOnlyTheTitle() {
        Host host = signedIn("lily-s", "MainActivity");
        ARouter.getInstance().build("/pad/music_play").withString("musicName", "No file").withString("musicUrl", "").navigation();
        onTop(host, "PadMusicPlayActivity");
        assertEquals("No file", host.text("musicNameTv"));

        host.tap("playOrPauseIv");
        play(host, 1);
        assertEquals("00:00", host.text("audioTotalTimeTv"));
        assertTrue(!StarrySky.with().isPlaying());
    }

    // A video resource of a past lesson
    @Test
    public void lessonVideoOpensThePlayerWithItsDefinitions() {
        Host host = courseDetail("My Family");
        shown(host, "Family song").tap("Family song");
        onTop(host, "PlayBackActivity");
        PlayBackActivity screen = (PlayBackActivity) host.top();
        assertEquals("Family song", screen.player.titleTextView.getText().toString());
        // the lesson's one definition (SD) is listed; the label keeps the default (HD) unless an HD one is given
        assertEquals(screen.getString(R.string.player_sdefinition), screen.player.clarityList.get(0).getTitle());
    }

    @Test
    public void videoWithoutDefinitionsShowsNothing() {
        Host host = signedIn("lily-s", "MainActivity");
        ARouter.getInstance().build("/video_play/0").withString("lessonName", "No video").navigation();
        onTop(host, "PlayBackActivity");
        assertEquals("", ((PlayBackActivity) host.top()).player.titleTextView.getText().toString());
    }

    // A document resource of a lesson, downloaded from the backend, then shown
    @Test
    public void lessonDocumentIsDownloadedAndShown() throws Exception {
        Host host = courseDetail("Colours and Shapes");
        shown(host, "Shapes picture book").tap("Shapes picture book");
        onTop(host, "PdfPreviewActivity");
        assertEquals("Shapes picture book", host.text("mTitleTv"));

        PdfPreviewActivity screen = (PdfPreviewActivity) host.top();
        host.until(15, () -> screen.localFilePath != null);
        assertNotNull("downloaded", screen.localFilePath);
        byte[] served;
        try (InputStream in = new URL("http://127.0.0.1:18080/files/book.pdf").openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(new File(screen.localFilePath).toPath()));
        // the file is handed to PDFView, whose pdfium can't open it here (see the README)
        host.until(10, () -> !org.robolectric.shadows.ShadowLog.getLogsForTag("PDFView").isEmpty());
        assertEquals("load pdf error", org.robolectric.shadows.ShadowLog.getLogsForTag("PDFView").get(0).msg);

        host.tap("mBackBtn");
        assertEquals(host.describe(), "CourseDetailActivity", host.topName());
    }

    @Test
    public void documentWithoutAUrlShowsAnError() {
        Host host = signedIn("lily-s", "MainActivity");
        ARouter.getInstance().build("/preview/0").withString("name", "No file").withString("path", "").navigation();
        onTop(host, "PdfPreviewActivity");
        host.until(5, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(host.top().getString(R.string.request_failed_retry), ShadowToast.getTextOfLatestToast());
        assertNull(((PdfPreviewActivity) host.top()).localFilePath);
    }
}
