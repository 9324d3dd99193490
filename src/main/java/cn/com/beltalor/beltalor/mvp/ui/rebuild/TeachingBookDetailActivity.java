/*
 * Shows a teaching book's units and each unit's audio lessons, plays them through the shared
 * AudioPlayHelper, and offers e-books and a switch between sub-books. initData reads the intent
 * extras and sets up the title bar. The presenter then calls either showBookDetail, which builds
 * unitList from the book's resources and loads the first unit's audio into songList and the
 * player, or showBookDetailMessage, which empties both lists. Tapping a unit refills songList in
 * place from that unit and notifies the adapter. The PlaybackListener callbacks keep the play bar,
 * seek bar and row marks in step with the player, and a currentSongIndex of -1 means no song has
 * been chosen.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import com.lzx.starrysky.control.PlayerControl;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.adpter.rebuild.EBookAdapter;
import cn.com.beltalor.beltalor.adpter.rebuild.LessonAudioPlayerAdapter;
import cn.com.beltalor.beltalor.adpter.rebuild.SubBookAdapter;
import cn.com.beltalor.beltalor.adpter.rebuild.TeachingBookDetailUnitAdapter;
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.bean.rebuild.ExtraDataBean;
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookBean;
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailBean;
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailUnitBean;
import cn.com.beltalor.beltalor.widget.CustomPopWindow;
import cn.com.beltalor.beltalor.widget.TitleBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.lzx.starrysky.provider.SongInfo;
import com.noober.background.view.BLLinearLayout;
import com.pelnevo.common.ui.dialog.ListViewDialog;

import app.audio.playback.AudioPlayHelper;
import app.audio.playback.PlaybackListener;
import app.lesson.view.TeachingBookDetailView;
import app.presenter.TeachingBookPresenter;
import app.util.CommonUtils;
import app.util.StatusBarUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TeachingBookDetailActivity extends BaseRootActivity<TeachingBookPresenter> implements PlaybackListener, TeachingBookDetailView {
    @BindView(R.id.rebuild_text_book_detail_name)
    public TextView rebuildTextBookDetailName;
    @BindView(R.id.rebuild_text_book_detail_isbn_number)
    public TextView rebuildTextBookDetailIsbnNumber;
    @BindView(R.id.unit_rv)
    public RecyclerView unitRv;
    @BindView(R.id.rebuild_layout_read)
    public BLLinearLayout rebuildLayoutRead;
    @BindView(R.id.audio_tv)
    public TextView audioTv;
    @BindView(R.id.video_tv)
    public TextView videoTv;
    @BindView(R.id.app_bar)
    public AppBarLayout appBar;
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.shade_view)
    public View shadeView;

    @BindView(R.id.content_layout)
    public ContentLayout mContentLayout;

    /**
     * Name of the selected unit; the title bar shows it once the app bar is collapsed past half
     * its scroll range.
     */
    public String unitTitle;
    /**
     * Id of the sub-book currently marked; compared with each sub-book's getBookPublishInfoId to
     * set the checked flags.
     */
    public String publishId;
    /**
     * A value of "single" (any case) hides the title bar's right button, which otherwise opens the
     * sub-book popup.
     */
    public String bookType;
    public String bookTitle;
    /**
     * Comes from the intent extra and may be null; the check-mark loops guard on null and empty.
     */
    public List<TeachingBookBean.SubBookListBean> subBookList;
    /**
     * Kept so a click in the sub-book list can dismiss the popup.
     */
    public CustomPopWindow subBookPopWindow;

    /**
     * Rows of the selected unit's audio. It is cleared and refilled in place, then the adapter is
     * notified.
     */
    public List<SongInfo> songList = new ArrayList<>();
    /**
     * Shared player instance. initView registers this activity as a listener, and onDestroy
     * removes it and resets the player.
     */
    public AudioPlayHelper audioPlayer = AudioPlayHelper.getInstance();
    /**
     * Position in songList of the chosen or reported song, or -1. At -1 the previous, play/pause
     * and next buttons only show a message.
     */
    public int currentSongIndex = -1;

    public TeachingBookDetailUnitAdapter unitAdapter;
    /**
     * Units built by showBookDetail; the unit adapter is created on this list.
     */
    public List<TeachingBookDetailUnitBean> unitList = new ArrayList<>();
    /**
     * E-books behind the read button. An empty list shows a message instead of the dialog.
     */
    public List<TeachingBookDetailBean.EBookBean> ebookList = new ArrayList<>();

    public LessonAudioPlayerAdapter lessonAudioAdapter;
    @BindView(R.id.lesson_audio_rv)
    public RecyclerView lessonAudioRv;
    @BindView(R.id.rebuild_text_play_audio_name)
    public TextView playAudioNameTv;
    @BindView(R.id.rebuild_text_play_audio_current_time)
    public TextView audioCurrentTimeTv;
    @BindView(R.id.rebuild_text_play_audio_total_time)
    public TextView audioTotalTimeTv;
    @BindView(R.id.rebuild_text_play_audio_pause)
    public TextView playOrPauseTv;
    @BindView(R.id.rebuild_text_play_audio_seek_bar)
    public AppCompatSeekBar audioSeekBar;
    @BindView(R.id.rebuild_text_previous_audio)
    public TextView previousTv;
    @BindView(R.id.rebuild_text_next_audio)
    public TextView nextTv;

    /**
     * These static accessors let anonymous listeners reach the activity's fields through an
     * explicit activity argument.
     */
    public static AudioPlayHelper getPlayer(TeachingBookDetailActivity activity) {
        return activity.audioPlayer;
    }

    public static TeachingBookDetailUnitAdapter getUnitAdapter(TeachingBookDetailActivity activity) {
        return activity.unitAdapter;
    }

    public static List getEbookList(TeachingBookDetailActivity activity) {
        return activity.ebookList;
    }

    @Override
    public void showBookDetailMessage(String msg) {
        // Resets to an empty book: titles, lists and both indices are cleared and playback is
        // stopped. The two lists are then refreshed so both adapters show nothing.
        unitTitle = "";
        unitList.clear();
        songList.clear();
        currentSongIndex = -1;
        currentUnitIndex = 0;
        audioPlayer.stop();
        setupUnitList();
        setupLessonAudioList();
    }

    @Override
    public void onStart(String name) {
        playAudioNameTv.setText(name);
    }

    /**
     * Clears the playing mark on every row of songList when the player reports a stop.
     * Afterwards the index is -1 again.
     */
    @Override
    public void onCompletion() {
        for (SongInfo song : songList) {
            song.setPlaying(false);
        }
        lessonAudioAdapter.notifyDataSetChanged();

        // The play bar goes back to its idle look: play label, no name, zero times and an empty
        // seek bar.
        playOrPauseTv.setText(getString(R.string.rebuild_teaching_book_detail_play));
        playAudioNameTv.setText("");
        audioCurrentTimeTv.setText("00:00");
        audioTotalTimeTv.setText("00:00");
        audioSeekBar.setProgress(0);
        currentSongIndex = -1;
    }

    @Override
    public void initInjector() {
        presenter = new TeachingBookPresenter();
    }

    @Override
    public ContentLayout getContentLayout() {
        return mContentLayout;
    }

    public final void setupAppBarListener() {
        // i is the vertical offset, zero or negative as the bar collapses. With a scroll range of
        // 400 the threshold is 200, so an offset of -150 shows the book title and -250 shows the
        // unit title.
        appBar.addOnOffsetChangedListener((appBarLayout, i) -> {
            int scrollRange = appBarLayout.getTotalScrollRange();
            if (Math.abs(i) < scrollRange / 2) {
                titleBar.setTitle(bookTitle);
            } else {
                titleBar.setTitle(unitTitle);
            }
        });
    }


    public final void setupSeekBar() {
        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The player seeks only when the thumb is released. The progress is in the same
                // units the player reported through seek(), which set the bar's max.
                getPlayer(TeachingBookDetailActivity.this).seekTo((long) seekBar.getProgress());
            }
        });
    }

    @OnClick({R.id.rebuild_text_previous_audio, R.id.rebuild_text_play_audio_pause, R.id.rebuild_text_next_audio, R.id.rebuild_layout_read, R.id.audio_tv, R.id.video_tv})
    public void clickListener(View v) {
        switch (v.getId()) {
            case R.id.rebuild_text_previous_audio:
                // All three transport buttons need a chosen song; without one they show the same
                // "no play" message.
                if (currentSongIndex == -1) {
                    showMessage(getString(R.string.rebuild_teaching_book_detail_audio_no_play));
                } else {
                    // The player decides whether a previous song exists; at the first song the "on
                    // start" message is shown.
                    if (audioPlayer.isSkipToPreviousEnabled()) {
                        audioPlayer.skipToPrevious();
                    } else {
                        showMessage(getString(R.string.rebuild_teaching_book_detail_audio_on_start));
                    }
                }
                break;
            case R.id.rebuild_text_play_audio_pause:
                if (currentSongIndex == -1) {
                    showMessage(getString(R.string.rebuild_teaching_book_detail_audio_no_play));
                } else {
                    // Toggles on the player's real state and sets the label to the opposite
                    // action: pause shows "play", resume shows "pause".
                    if (audioPlayer.isPlaying()) {
                        audioPlayer.pause();
                        playOrPauseTv.setText(getString(R.string.rebuild_teaching_book_detail_play));
                    } else {
                        audioPlayer.resume();
                        playOrPauseTv.setText(getString(R.string.rebuild_teaching_book_detail_pause));
                    }
                }
                break;
            case R.id.rebuild_text_next_audio:
                if (currentSongIndex == -1) {
                    showMessage(getString(R.string.rebuild_teaching_book_detail_audio_no_play));
                } else {
                    if (audioPlayer.isSkipToNextEnabled()) {
                        audioPlayer.skipToNext();
                    } else {
                        showMessage(getString(R.string.rebuild_teaching_book_detail_audio_on_end));
                    }
                }
                break;
            case R.id.rebuild_layout_read:
                // return and break have the same effect here, since nothing follows the switch.
                if (ebookList.size() == 0) {
                    showMessage(getString(R.string.rebuild_teaching_book_detail_no_ebook));
                    return;
                }
                showEbookDialog();
                break;
            // The audio and video tabs are bound to this method but perform no action.
            case R.id.audio_tv:
                break;
            case R.id.video_tv:
                break;
            default:
                break;
        }
    }

    /**
     * getLocalVisibleRect gives the visible part in the view's own coordinates. A left above 0
     * means the left edge is clipped, so the list scrolls back by that amount plus 12dp. A right
     * below the width means the right edge is clipped. For example, width 100 with right 70
     * scrolls forward by 30 plus 12dp.
     */
    public final void scrollUnitIntoView(View view) {
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        int width = view.getWidth();
        if (rect.left > 0) {
            unitRv.scrollBy(-rect.left - CommonUtils.dpToPx(12.0F), 0);
        } else if (rect.right < width) {
            unitRv.scrollBy(width - rect.right + CommonUtils.dpToPx(12.0F), 0);
        }
    }

    /**
     * Clears the name, times and seek bar. The play label and currentSongIndex are left as they
     * were.
     */
    @Override
    public void onError(String tag) {
        playAudioNameTv.setText("");
        audioCurrentTimeTv.setText("00:00");
        audioTotalTimeTv.setText("00:00");
        audioSeekBar.setProgress(0);
    }

    /**
     * Position of the checked unit in unitList; set back to 0 each time a book is loaded.
     */
    public int currentUnitIndex = 0;

    public final void setupLessonAudioList() {
        // The first call creates the adapter, layout manager, footer and empty view. Later calls
        // only notify, because the adapter already holds songList.
        if (lessonAudioAdapter == null) {
            lessonAudioAdapter = new LessonAudioPlayerAdapter(songList);
            lessonAudioRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            lessonAudioRv.setAdapter(lessonAudioAdapter);
            View unitEndView = LayoutInflater.from(this).inflate(R.layout.rebuild_layout_unit_end, null);
            lessonAudioAdapter.addFooterView(unitEndView);
            ViewGroup.LayoutParams params = unitEndView.getLayoutParams();
            // The footer gets a fixed height of 147dp after it is added, which leaves blank space
            // below the last row.
            params.height = CommonUtils.dpToPx(147.0F);
            unitEndView.setLayoutParams(params);
            lessonAudioAdapter.setEmptyView(R.layout.adapter_item_lesson_audio_play);
            // On each row tap the player receives songList and is set to single repeat, and the
            // index is recorded. Tapping the song that is already current pauses it instead of
            // restarting it.
            lessonAudioAdapter.setOnItemClickListener((OnItemClickListener) (adapter, view, position) -> {
                audioPlayer.setPlayList(songList);
                audioPlayer.setRepeatMode(PlayerControl.REPEAT_MODE_ONE, false);
                currentSongIndex = position;
                SongInfo clickSong = (SongInfo) lessonAudioAdapter.getData().get(position);
                if (!audioPlayer.isCurrentSong(clickSong.getSongId())) {
                    audioPlayer.playByIndex(position);
                } else {
                    audioPlayer.pause();
                }
            });
        } else {
            lessonAudioAdapter.notifyDataSetChanged();
        }
    }

    public final void setupUnitList() {
        // unitTitle follows currentUnitIndex. An empty unitList leaves the title as the caller set
        // it, which is "" after a reset.
        if (unitList == null) {
            unitList = new ArrayList<>();
            unitTitle = "";
        } else {
            if (unitList.size() > 0) {
                unitTitle = unitList.get(currentUnitIndex).getUnitName();
            }
        }
        if (unitAdapter == null) {
            unitAdapter = new TeachingBookDetailUnitAdapter(unitList);
            unitRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            unitRv.setAdapter(unitAdapter);
            unitAdapter.setOnItemClickListener((OnItemClickListener) (adapter, view, position) -> {
                // Tapping the already checked unit does nothing.
                if (currentUnitIndex == position) {
                    return;
                }
                ((TeachingBookDetailUnitBean) unitAdapter.getData().get(currentUnitIndex)).setChecked(false);
                ((TeachingBookDetailUnitBean) unitAdapter.getData().get(position)).setChecked(true);
                currentUnitIndex = position;
                unitAdapter.notifyDataSetChanged();
                songList.clear();
                // A unit with no songs, or a null song list, leaves songList empty.
                if (((TeachingBookDetailUnitBean) unitAdapter.getData().get(position)).getSongInfoList() != null && ((TeachingBookDetailUnitBean) unitAdapter.getData().get(position)).getSongInfoList().size() > 0) {
                    songList.addAll(((TeachingBookDetailUnitBean) unitAdapter.getData().get(position)).getSongInfoList());
                }
                // Row marks are rebuilt from the player's current song id. Only a row with a
                // matching id is marked playing, and currentSongIndex points at it.
                for (int i = 0; i < songList.size(); i++) {
                    if (audioPlayer.getCurrentSongId().equalsIgnoreCase(songList.get(i).getSongId())) {
                        currentSongIndex = i;
                        songList.get(i).setPlaying(true);
                    } else {
                        songList.get(i).setPlaying(false);
                    }
                }
                setupLessonAudioList();
                scrollUnitIntoView(view);
                unitTitle = unitList.get(currentUnitIndex).getUnitName();
            });
            // Adds 12dp after the last unit so it clears the edge, the same margin
            // scrollUnitIntoView uses.
            unitRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildAdapterPosition(view);
                    // getChildAdapterPosition is compared with the last index of the adapter's
                    // data; only that item gets the right offset.
                    if (position == getUnitAdapter(TeachingBookDetailActivity.this).getData().size() - 1) {
                        outRect.right = CommonUtils.dpToPx(12.0F);
                    }
                }
            });
        } else {
            unitAdapter.notifyDataSetChanged();
        }
    }

    public final void showEbookDialog() {
        // Opens a list dialog over ebookList. Tapping an entry opens that book's name and url in
        // the web route, then cancels the dialog.
        ListViewDialog dialog = new ListViewDialog(activity);
        EBookAdapter ebookAdapter = new EBookAdapter(ebookList);
        dialog.setAdapter(ebookAdapter);
        ebookAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TeachingBookDetailBean.EBookBean book = (TeachingBookDetailBean.EBookBean) getEbookList(TeachingBookDetailActivity.this).get(position);
                // The route receives the page title and address as string extras under "title" and
                // "url".
                ARouter.getInstance().build("/js_web/0")
                        .withString("title", book.getName())
                        .withString("url", book.getUrl())
                        .navigation();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    public final void showSubBookPopup() {
        // The popup holds the sub-book list and drops down under the title bar. The shade appears
        // 200 ms after the popup opens and is hidden by the dismiss listener.
        View contentView = LayoutInflater.from(this).inflate(R.layout.rebuild_popup_sub_book_list, null);
        setupSubBookList(contentView);
        CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(this);
        builder.setContentView(contentView);
        builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setDismissListener(() -> {
            shadeView.setVisibility(View.GONE);
        });
        builder.setLayoutId(R.style.AnimationBottomUp);
        CustomPopWindow popWindow = builder.create();
        popWindow.showAsDropDown(titleBar);
        this.subBookPopWindow = popWindow;
        shadeView.postDelayed(() -> {
            shadeView.setVisibility(View.VISIBLE);
        }, 200);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rebuild_activity_teaching_book_detail;
    }

    @Override
    public void initView() {
        // White status bar with dark icons, and a larger dark right-hand title button.
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white));
        StatusBarUtils.setLightStatusBar(activity, true);
        titleBar.getRightTv().setTextSize(18);
        titleBar.getRightTv().setTextColor(ContextCompat.getColor(activity, R.color.gray_333333));
        // Registration is paired with removeListener in onDestroy.
        audioPlayer.addListener(this);
    }

    @Override
    public void initData() {
        titleBar.setOnBackClickListener(v -> finish());
        setupSeekBar();
        Intent intent = getIntent();
        publishId = intent.getStringExtra("publishId");
        bookTitle = intent.getStringExtra("title");
        bookType = intent.getStringExtra("type");
        // The extra must be an ArrayList of SubBookListBean, or this cast fails; a missing extra
        // yields null.
        subBookList = (ArrayList<TeachingBookBean.SubBookListBean>) intent.getSerializableExtra("subBookList");
        titleBar.setTitle(bookTitle);
        setupAppBarListener();
        if ("single".equalsIgnoreCase(bookType)) {
            titleBar.getRightTv().setVisibility(View.GONE);
        } else {
            titleBar.getRightTv().setText(R.string.rebuild_teaching_book_detail_title_right_txt);
            titleBar.getRightTv().setVisibility(View.VISIBLE);
            titleBar.getRightTv().setOnClickListener((View.OnClickListener) v -> showSubBookPopup());
        }
        if (subBookList != null && subBookList.size() > 0) {
            for (int i = 0; i < subBookList.size(); i++) {
                // Marks only the sub-book whose id equals the publishId from the intent and clears
                // every other mark.
                if (publishId.equals(subBookList.get(i).getBookPublishInfoId())) {
                    subBookList.get(i).setChecked(true);
                } else {
                    subBookList.get(i).setChecked(false);
                }
            }
        }
    }

    @Override
    public void seek(long position, long duration) {
        // The max is reset on every call so the progress stays in proportion for the current song.
        // Both values are cast to int.
        audioSeekBar.setMax((int) duration);
        audioSeekBar.setProgress((int) position);
        audioCurrentTimeTv.setText(CommonUtils.formatDuration(((int) position)));
        audioTotalTimeTv.setText(CommonUtils.formatDuration(((int) duration)));
    }

    @Override
    public void stop() {
        // Unlike onCompletion, this keeps the row marks and currentSongIndex.
        playOrPauseTv.setText(getString(R.string.rebuild_teaching_book_detail_play));
        playAudioNameTv.setText("");
        audioCurrentTimeTv.setText("00:00");
        audioTotalTimeTv.setText("00:00");
        audioSeekBar.setProgress(0);
    }

    @Override
    public void onReload() {
    }

    @Override
    public void onSwitch(String playName) {
        // The player's current song id drives the marks. The matching row becomes playing,
        // currentSongIndex moves to it, and the label switches to "pause".
        String currentSongId = audioPlayer.getCurrentSongId();
        for (int i = 0; i < songList.size(); i++) {
            if (currentSongId.equals(songList.get(i).getSongId())) {
                songList.get(i).setPlaying(true);
                currentSongIndex = i;
            } else {
                songList.get(i).setPlaying(false);
            }
        }
        lessonAudioAdapter.notifyDataSetChanged();
        playAudioNameTv.setText(playName);
        playOrPauseTv.setText(getString(R.string.rebuild_teaching_book_detail_pause));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this listener from the shared player and resets the player as the screen goes
        // away.
        audioPlayer.removeListener(this);
        audioPlayer.reset();
    }

    @Override
    public void pause() {
        // Only the label changes; the progress and the chosen song stay.
        playOrPauseTv.setText(getString(R.string.rebuild_teaching_book_detail_play));
    }

    @Override
    public void showBookDetail(TeachingBookDetailBean bean) {
        rebuildTextBookDetailName.setText(bean.getBookName());
        rebuildTextBookDetailIsbnNumber.setText(bean.getIsbn());
        // State is reset before parsing, so a reload never mixes units or songs from the previous
        // book.
        unitTitle = "";
        unitList.clear();
        songList.clear();
        currentSongIndex = -1;
        currentUnitIndex = 0;
        audioPlayer.stop();
        if (bean == null || bean.getResourceList() == null) {
            return;
        }
        // ebookList is replaced only when the new book has at least one e-book.
        if (bean != null && bean.getEbookList() != null && bean.getEbookList().size() > 0) {
            ebookList.clear();
            ebookList.addAll(bean.getEbookList());
        }
        // Each resource group with a non-empty unit name becomes one unit, in source order; groups
        // without a name are skipped.
        for (int size = 0; size < bean.getResourceList().size(); size++) {
            String unitName = bean.getResourceList().get(size).getUnitName();
            String unitId = bean.getResourceList().get(size).getUnitId();
            // 筛选出有单元名称的课本单元
            if (TextUtils.isEmpty(unitName)) {
                continue;
            }
            // 筛选出音频文件
            List<SongInfo> tempMp3List = new ArrayList<>();
            TeachingBookDetailUnitBean unitBean = new TeachingBookDetailUnitBean();
            unitBean.setVideoListBeanList(bean.getResourceList().get(size).getVideoList());
            unitBean.setUnitName(unitName);
            unitBean.setUnitId(unitId);
            // Only the first unit added is checked, matching currentUnitIndex 0.
            unitBean.setChecked(unitList.isEmpty());
            List<TeachingBookDetailBean.ResourceListBeanX.ResourceListBean> children = bean.getResourceList().get(size).getResourceList();
            // A unit whose children are null gets no song list. Later code checks getSongInfoList
            // for null before using it.
            if (children != null) {
                for (int childSize = 0; childSize < children.size(); childSize++) {
                    TeachingBookDetailBean.ResourceListBeanX.ResourceListBean child = children.get(childSize);
                    // Only children of type "audio" (any case) become SongInfo rows; other types
                    // are ignored.
                    if ("audio".equalsIgnoreCase(child.getType())) {
                        SongInfo songInfo = new SongInfo();
                        songInfo.setPlaying(false);
                        songInfo.setSongName(child.getName());
                        songInfo.setSongUrl(child.getUrl());
                        songInfo.setSongCover(child.getThumbnailPath() == null ? "" : child.getThumbnailPath());
                        // The id joins the current time in milliseconds with the unit index and
                        // child index. For example, unit 1 child 3 appends "13" to the time.
                        songInfo.setSongId(System.currentTimeMillis() + "" + size + childSize);
                        String extraData = child.getExtraData();
                        if (!TextUtils.isEmpty(extraData)) {
                            // The duration in the extraData JSON is multiplied by 1000, so a
                            // duration of 45 becomes 45000.
                            ExtraDataBean extraDataBean = new Gson().fromJson(extraData, ExtraDataBean.class);
                            if (extraDataBean.getDuration() != null) {
                                songInfo.setDuration(Long.valueOf(extraDataBean.getDuration()) * 1000);
                            }
                        }
                        Log.d("TeachingBookDetail", "getMP3 info: " + new Gson().toJson(songInfo));
                        tempMp3List.add(songInfo);
                    }
                }
                unitBean.setSongInfoList(tempMp3List);
            }
            unitList.add(unitBean);
        }
        // setupUnitList sets unitTitle from unit 0. Then the first unit's songs are copied into
        // songList before the audio list is refreshed.
        setupUnitList();
        if (!unitList.isEmpty() && unitList.get(0) != null && unitList.get(0).getSongInfoList() != null) {
            songList.addAll(unitList.get(0).getSongInfoList());
        }
        setupLessonAudioList();
        // The player starts with the first unit's songs in single repeat mode, matching what a row
        // tap sets.
        audioPlayer.setPlayList(songList);
        audioPlayer.setRepeatMode(PlayerControl.REPEAT_MODE_ONE, false);
    }

    public final void setupSubBookList(View contentView) {
        RecyclerView rv = contentView.findViewById(R.id.rv_sub_book);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        SubBookAdapter adapter = new SubBookAdapter(R.layout.rebuild_adapter_item_sub_book, subBookList);
        adapter.setOnItemClickListener((OnItemClickListener) (adapter1, view, position) -> {
            // Tapping the sub-book already shown does nothing. Otherwise publishId moves to the
            // tapped entry, the marks are redone and the popup is dismissed.
            if (publishId.equals(subBookList.get(position).getBookPublishInfoId())) {
                return;
            }
            publishId = ((TeachingBookBean.SubBookListBean) adapter.getData().get(position)).getBookPublishInfoId();
            if (subBookList != null && subBookList.size() > 0) {
                for (int i = 0; i < subBookList.size(); i++) {
                    if (publishId.equals(subBookList.get(i).getBookPublishInfoId())) {
                        subBookList.get(i).setChecked(true);
                    } else {
                        subBookList.get(i).setChecked(false);
                    }
                }
            }
            if (subBookPopWindow != null) {
                subBookPopWindow.dismiss();
            }
        });
        rv.setAdapter(adapter);
    }

}
