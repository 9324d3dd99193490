/*
 * Shows one lesson's detail page. It takes a course bean or lesson id from the launching Intent,
 * asks the presenter to load the lesson, and fills the header, a horizontal strip of link tabs and
 * a vertical resource list as results come back through the CourseDetailView methods it
 * implements. The link tabs and their resource groups are kept in two lists that share indices.
 * selectedLinkIndex picks the active tab, and resourceIndex remembers the last tapped row, so that
 * record saving and bus events can update that row later. Tapping a row opens a player, viewer,
 * web page or homework screen according to its type. The play button joins a live meeting or opens
 * an AI lesson, and a popup shares the live stream link with the cover bitmap.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.adpter.rebuild.CourseDetailLinkAdapter;
import cn.com.beltalor.beltalor.adpter.rebuild.CourseResourceAdapter;
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.bean.CourseResourceBean;
import cn.com.beltalor.beltalor.bean.CourseTargetBean;
import cn.com.beltalor.beltalor.bean.VideoResultBean;
import cn.com.beltalor.beltalor.bean.rebuild.AiClassLessonDetail;
import cn.com.beltalor.beltalor.bean.rebuild.CourseDetailLinkBean;
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean;
import cn.com.beltalor.beltalor.bean.rebuild.SaveLearningRecordParam;
import cn.com.beltalor.beltalor.bean.rebuild.StudentWorkAnswerDTO;
import cn.com.beltalor.beltalor.bean.rebuild.UpdateEvaluateEvent;
import cn.com.beltalor.beltalor.inclassdemo.AiClassOpenHelper;
import cn.com.beltalor.beltalor.ui.EvaluationDialogFragment;
import cn.com.beltalor.beltalor.utils.ObjectKtUtilKt;
import cn.com.beltalor.beltalor.widget.CourseTargetDialog;
import cn.com.beltalor.beltalor.widget.CustomPopWindow;
import cn.com.beltalor.beltalor.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.noober.background.view.BLLinearLayout;

import app.base.presenter.BasePresenter2;
import app.model.entity.Badge;
import app.model.entity.Comment;
import app.model.entity.Progress;
import app.glide.UserSession;
import app.lesson.view.CourseDetailView;
import app.presenter.CoursePresenter;
import app.lesson.join.MeetingLauncher;
import app.model2.StageBean2;
import app.util.AnalyticsUtils;
import app.util.AppUtils;
import app.util.GlideImageEngine;
import app.util.ResourceUtils;
import app.util.StatusBarUtils;
import app.util.DisplayUtils;
import app.util2.TimeUtils;
import app.cache.CacheConfig;
import app.bus.RxBus;
import app.glide.GlideHelper;
import app.log.LogUtil;
import com.pelnevo.common.ui.dialog.MessageDialogs;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 重构版课程详情页面
 * Refactored Course Detail Activity
 */
@Route(path = "/course/detail/0")
public class CourseDetailActivity extends BaseRootActivity<CoursePresenter> implements CourseDetailView {
    /**
     * Log tag shared by Log.d and LogUtil calls in this class.
     */
    private static final String TAG = "CourseDetailActivity";
    
    // ===== 视图绑定 / View Bindings =====
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Its vertical offset drives the toolbar fade set up in initToolbarScroll.
     */
    @BindView(R.id.appBar)
    public AppBarLayout appBar;
    @BindView(R.id.courseCoverIv)
    public ImageView courseCoverIv;
    @BindView(R.id.coverShadowView)
    public View coverShadowView;
    @BindView(R.id.rebuild_layout_course_live)
    public LinearLayout rebuild_layout_course_live;
    @BindView(R.id.rebuild_iv_course_live)
    public ImageView rebuild_iv_course_live;
    @BindView(R.id.rebuild_iv_evaluate)
    public ImageView rebuildIvEvaluate;
    @BindView(R.id.lessonLivePlayIv)
    public ImageView lessonLivePlayIv;
    @BindView(R.id.lessonStatusTipTv)
    public TextView lessonStatusTipTv;
    @BindView(R.id.courseNameTv)
    public TextView courseNameTv;
    @BindView(R.id.courseUnitTv)
    public TextView courseUnitTv;
    @BindView(R.id.courseLessonTv)
    public TextView courseLessonTv;
    @BindView(R.id.courseStatusTv)
    public TextView courseStatusTv;
    @BindView(R.id.courseVocabularyLL)
    public LinearLayout courseVocabularyLL;
    @BindView(R.id.courseVocabularyTv)
    public TextView courseVocabularyTv;
    @BindView(R.id.courseSentenceLL)
    public LinearLayout courseSentenceLL;
    /**
     * Hidden in showCourseTarget when the lesson has neither key words nor key sentences.
     */
    @BindView(R.id.coursePatternLL)
    public BLLinearLayout vocabularyAndSentenceLL;
    @BindView(R.id.courseSentenceTv)
    public TextView courseSentenceTv;
    /**
     * Horizontal strip of link tabs; its adapter is built once in updateLinks.
     */
    @BindView(R.id.courseLinkRv)
    public RecyclerView courseLinkRv;
    /**
     * Vertical list of the active tab's resources; its adapter is built once in updateResources.
     */
    @BindView(R.id.courseFileRv)
    public RecyclerView courseFileRv;
    @BindView(R.id.ivShare)
    public ImageView ivShare;
    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    @BindView(R.id.mScrollView)
    public NestedScrollView mScrollView;
    
    // ===== 链接Section / Link Sections =====
    public CourseDetailLinkAdapter linkAdapter;
    /**
     * The same list instance is handed to linkAdapter, so it is cleared and refilled in place and
     * never replaced.
     */
    public List<CourseDetailLinkBean> linkList = new ArrayList<>();
    /**
     * Index into both linkList and linkGroups; it only matches the right group while the two lists
     * are filled in the same order.
     */
    public int selectedLinkIndex = 0;
    /**
     * One entry is appended per named resource in showResources, so entry i holds the resources of
     * linkList entry i.
     */
    public List<CourseLinkGroup> linkGroups = new ArrayList<>();
    
    // ===== 资源Section / Resource Sections =====
    public CourseResourceAdapter resourceAdapter;
    /**
     * Backing list of resourceAdapter; its contents are swapped whenever the active tab changes.
     */
    public List<CourseResourceBean.LessonCoursewareDetailsDTOListBean> resourceList = new ArrayList<>();
    /**
     * Kept when a student opens homework, so showStudentWork can pass it to the commit page as
     * "info".
     */
    public CourseResourceBean.LessonCoursewareDetailsDTOListBean selectedResource;
    /**
     * Position in resourceList of the last tapped row, or -1 before any tap; the Progress handler
     * and showSaveResult check for -1.
     */
    public int resourceIndex = -1;
    
    // ===== 课程生命周期Section / Course Lifecycle Sections =====
    public RebuildCourseBean courseBean;
    /**
     * Comes from the Intent at first; the loaded course bean overwrites it in bindCourseInfo.
     */
    public String lessonId;
    public String courseLessonId;
    public String meetingId;
    /**
     * startTime and endTime are epoch milliseconds parsed from the bean's GMT strings in
     * bindCourseInfo.
     */
    public long startTime;
    public long endTime;
    /**
     * Seconds elapsed since the lesson start, set only for AI lessons in initLessonStatus.
     */
    public int diffTime = 0;
    /**
     * keyWords and keySentences hold the target texts with "///" turned into line breaks; empty
     * means none was received.
     */
    public String keyWords = "";
    public String keySentences = "";
    public String coverUrl = "";
    /**
     * 1 means not started, 2 means live or playable, and any other value means finished, as read
     * by updateLiveStatusViews.
     */
    public int lessonState;
    
    // ===== 分享Section / Share Sections =====
    public CustomPopWindow popWindow;
    /**
     * Filled by the cover preload in showRebuildCourse, or by the default share icon when the
     * popup opens without it.
     */
    public Bitmap coverBitmap;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_rebuild_course_detail;
    }

    @Override
    public ContentLayout getContentLayout() {
        return null;
    }

    /**
     * The presenter is created here and then used by initView, initData and all loading calls.
     */
    @Override
    public void initInjector() {
        presenter = new CoursePresenter();
    }

    @Override
    public void initView() {
        // Records the page view before any data is loaded.
        AnalyticsUtils.trackEvent("aie_schedule_detail_page", null);
        
        initToolbarScroll();
        
        // 设置状态栏Section / Set status bar sections
        StatusBarUtils.setStatusBarColor(this, ResourceUtils.getColor(R.color.transparent));
        // The header starts over a dark cover image, so the status bar icons, back text and bars
        // start light or transparent.
        StatusBarUtils.setLightStatusBar(this, false);
        this.titleBar.getLeftTv().setTextColor(ResourceUtils.getColor(R.color.white));
        this.titleBar.getTopBarRL().setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        this.titleBar.getStatusBarView().setBgColor(ResourceUtils.getColor(R.color.transparent));
        this.titleBar.setOnBackClickListener(v1 -> finish());

        // 加载课程数据Section / Load course data sections
        Intent intent = getIntent();
        // When a bean is passed, its lesson id wins over the plain "lessonId" extra.
        courseBean = (RebuildCourseBean) intent.getSerializableExtra("courseBean");
        lessonId = intent.getStringExtra("lessonId");
        if (courseBean != null) {
            lessonId = courseBean.getLessonId();
        }
        // The loading state stays until a view callback calls showContent.
        showLoading(true, "");
        presenter.loadCourse(lessonId);
    }
    
    /**
     * 设置滚动监听Section / Set up scroll listener sections
     */
    private void initToolbarScroll() {
        // 初始化为透明的工具栏Section / Initialize with transparent toolbar sections
        toolbar.setMinimumHeight(StatusBarUtils.getStatusBarHeight() + DisplayUtils.dipToPx(44));
        // Starting at alpha 0 lets the cover show through until the user scrolls.
        toolbar.getBackground().setAlpha(0);
        toolbar.setPadding(0, 0, 0, 0);
        // 计算Section / Calculate sections
        final int scrollRange = DisplayUtils.dipToPx(270) - StatusBarUtils.getStatusBarHeight() - DisplayUtils.dipToPx(44);
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the header is fully shown and grows more negative as it
                // collapses.
                if (verticalOffset > -scrollRange) {
                    // 工具栏背景渐变Section / Toolbar background gradient sections
                    toolbar.getBackground().setAlpha(-verticalOffset * 255 / scrollRange);
                    titleBar.getLeftTv().setTextColor(ResourceUtils.getColor(R.color.white));
                    StatusBarUtils.setLightStatusBar(activity, false);
                    ivShare.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.white)));

                } else {
                    // 完全不透明Section / Completely opaque sections
                    titleBar.getLeftTv().setTextColor(ResourceUtils.getColor(R.color.color_3C3C3C));
                    StatusBarUtils.setLightStatusBar(activity, true);
                    toolbar.getBackground().setAlpha(255);
                    ivShare.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.color_333333)));
                }
            }
        });
    }
    
    /**
     * 处理课程链接组Section / Course links groups sections
     */
    public static class CourseLinkGroup {
        /**
         * Holds only the resources of one link; the link argument is not stored, so pairing with
         * linkList rests on matching indices.
         */
        public List<CourseResourceBean.LessonCoursewareDetailsDTOListBean> resources;

        public CourseLinkGroup(CourseDetailLinkBean link, List<CourseResourceBean.LessonCoursewareDetailsDTOListBean> resources) {
            this.resources = resources;
        }
    }
    
    @Override
    public void initData() {
        // When a Progress event arrives, the last page reached is fetched for the last tapped
        // resource; the answer arrives in showLastPageNum.
        presenter.addSubscription(RxBus.getInstance().toObservable(Progress.class).subscribe(progress -> {
            if (resourceIndex == -1)
                return;
            CourseResourceBean.LessonCoursewareDetailsDTOListBean resource = resourceList.get(resourceIndex);
            presenter.loadLastPage(resource.getId(), lessonId);
        }));
        presenter.addSubscription(RxBus.getInstance().toObservable(Badge.class).subscribe(badge -> {
            // When a Badge event arrives, the last tapped row is marked as waiting for review and
            // redrawn.
            resourceList.get(resourceIndex).setHomeworkStatus("wait_review");
            resourceAdapter.notifyDataSetChanged();
        }));
    }
    
    /**
     * 点击监听器Section / Click listeners sections
     */
    @OnClick({
        R.id.rebuild_iv_evaluate,
        R.id.lessonLivePlayIv,
        R.id.courseVocabularyLL,
        R.id.courseSentenceLL,
        R.id.ivShare
    })
    public void clickListener(View v) {
        // ButterKnife routes the five ids listed above to this switch.
        switch (v.getId()) {
            case R.id.lessonLivePlayIv:
                // 检查课程类型Section / Check course type sections
                if ("AI_LESSON".equalsIgnoreCase(courseBean.getType())) {
                    openAiClass();
                } else {
                    enterLesson();
                }
                break;
            case R.id.courseVocabularyLL:
            case R.id.courseSentenceLL:
                showCourseTargetDialog();
                break;
            case R.id.rebuild_iv_evaluate:
                // 评价课程Section / Evaluate lesson sections
                EvaluationDialogFragment dialogFragment = EvaluationDialogFragment.Companion.newInstance(Long.parseLong(courseBean.getLessonId()), false);
                dialogFragment.setListener(new EvaluationDialogFragment.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        // The button is hidden here, and two bus events are posted so other
                        // subscribers can refresh; this activity's own UpdateEvaluateEvent
                        // subscription also hides the button.
                        rebuildIvEvaluate.setVisibility(View.GONE);
                        RxBus.getInstance().post(new StageBean2());
                        UpdateEvaluateEvent upd = new UpdateEvaluateEvent();
                        upd.lessonId = (courseBean.getLessonId());
                        RxBus.getInstance().post(upd);
                    }
                });
                // The dialog can only be closed by its own actions, not by back or by tapping
                // outside.
                dialogFragment.setCancelable(false);
                dialogFragment.show(getSupportFragmentManager(), "");
                break;
            case R.id.ivShare:
                showSharePopup();
                break;
        }
    }
    
    /**
     * 显示链接资源Section / Show link resources sections
     */
    @Override
    public void showResources(List<CourseResourceBean> resources) {
        // Builds one link tab per resource group. Groups with an empty name are dropped from both
        // the tabs and linkGroups, which keeps their indices aligned. For names ["A", "", "C"],
        // the tabs become [A, C] at indices 0 and 1.
        showContent();
        List<CourseDetailLinkBean> linkBeans = new ArrayList<>();
        for (int i = 0; i < resources.size(); i++) {
            CourseResourceBean resource = resources.get(i);
            CourseDetailLinkBean link = new CourseDetailLinkBean();
            String resourceName = resource.getName();
            link.setTitle(resourceName);
            link.setId(resource.getId());
            link.setCategory(resource.getCategory());
            
            if (!TextUtils.isEmpty(resourceName)) {
                // linkGroups must be filled before updateLinks runs, because selectDefaultLink
                // reads linkGroups.get(i).
                linkGroups.add(new CourseLinkGroup(
                    link, resource.getLessonCoursewareDetailsDTOList()));
                linkBeans.add(link);
            }
        }
        
        // 更新链接Section / Update links sections
        updateLinks(linkBeans);
        
        // 获取选中链接的资源Section / Get resources for the selected link sections
        List<CourseResourceBean.LessonCoursewareDetailsDTOListBean> resources1 = linkGroups.isEmpty() ? null : linkGroups.get(selectedLinkIndex).resources;
        if (resources1 != null) {
            updateResources(resources1);
        } else {
            updateResources(new ArrayList<>());
        }
    }
    
    /**
     * 更新链接列表Section / Update link list sections
     */
    public final void updateLinks(List<CourseDetailLinkBean> links) {
        linkList.clear();
        linkList.addAll(links);
        if (linkList != null && linkList.size() > 0) {
            selectDefaultLink(linkList);
        }
        if (linkAdapter == null) {
            linkAdapter = new CourseDetailLinkAdapter(linkList);
            courseLinkRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            linkAdapter.setOnItemClickListener((OnItemClickListener) (adapter, view, position) -> {
                // Tapping the tab that is already selected does nothing.
                if (selectedLinkIndex == position) {
                    return;
                }
                // The new tab is checked and the old one unchecked before the index moves, so
                // exactly one tab stays checked.
                linkList.get(position).setChecked(true);
                linkList.get(selectedLinkIndex).setChecked(false);
                linkAdapter.notifyDataSetChanged();
                selectedLinkIndex = position;
                updateResources(linkGroups.get(position).resources);
            });
            courseLinkRv.setAdapter(linkAdapter);
            // An empty link list shows the common empty layout instead of tabs.
            linkAdapter.setEmptyView(R.layout.layout_common_empty_view);
        } else {
            linkAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * 更新资源列表Section / Update resource list sections
     */
    public final void updateResources(List<CourseResourceBean.LessonCoursewareDetailsDTOListBean> resources) {
        // Copies the given list into resourceList, with null treated as empty. The adapter and its
        // tap handler are created once, and later calls only notify it.
        resourceList.clear();
        if (resources == null) resources = new ArrayList<>();
        resourceList.addAll(resources);
        if (resourceAdapter == null) {
            resourceAdapter = new CourseResourceAdapter(resourceList);
            courseFileRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            resourceAdapter.setOnItemClickListener((OnItemClickListener) (adapter, view, position) -> {
                // The adapter data is resourceList itself, so the position maps directly to
                // resourceList.
                CourseResourceBean.LessonCoursewareDetailsDTOListBean data = resourceAdapter.getData().get(position);
                if (data == null) {
                    showMessage(getResources().getString(R.string.resources_file_broken));
                    return;
                }
                // Recorded before the type check, so later Progress, Badge and save-result events
                // act on this row.
                resourceIndex = position;
                String type = data.getType();
                if (TextUtils.isEmpty(type)) {
                    showMessage(getResources().getString(R.string.resources_file_broken));
                    return;
                }
                // 课后作业：学生端打开作业
                String category = linkList.get(selectedLinkIndex).getCategory();
                // Students opening after-class homework go through loadStudentWork, and
                // showStudentWork picks the page; no learning record is saved and the type switch
                // is skipped.
                if ("after_class_homework".equalsIgnoreCase(category) && UserSession.isStudent()) {
                    selectedResource = data;
                    presenter.loadStudentWork(data.getId(), lessonId);
                    return;
                } else if ("before_class".equalsIgnoreCase(category)
                        || "after_class".equalsIgnoreCase(category)) {
                    // save record 课程资源点击记录
                    SaveLearningRecordParam saveLearningRecordParam = new SaveLearningRecordParam();
                    saveLearningRecordParam.setTargetId(data.getId());
                    saveLearningRecordParam.setTargetParentId(lessonId);
                    saveLearningRecordParam.setTargetType(data.getSourceType());
                    saveLearningRecordParam.setAchievementCount(1);
                    saveLearningRecordParam.setTotalAchievement(1);
                    if ("h5".equalsIgnoreCase(type)) {
                        saveLearningRecordParam.setActionType("open");
                    }
                    presenter.saveLearningRecord(saveLearningRecordParam);
                }
                // The type is matched in lower case; types outside these five do nothing and show
                // no message.
                switch (type.toLowerCase()) {
                    case "video":
                        List<VideoResultBean.VideoInfoBean> videoInfo = data.getVideoInfo();
                        if (videoInfo == null || videoInfo.size() <= 0) {
                            showMessage(getResources().getString(R.string.resources_file_broken));
                            return;
                        }
                        // The video list is wrapped in a VideoResultBean and passed to the player
                        // route as a Gson JSON string.
                        VideoResultBean videoResult = new VideoResultBean();
                        videoResult.setVideoInfo(videoInfo);
                        String videoResultString = new Gson().toJson(videoResult);
                        openVideoPlayer(videoResultString, data.getName());
                        break;
                    case "audio":
                        String musicFullPath = data.getConvertedUrl();
                        if (TextUtils.isEmpty(musicFullPath)) {
                            showMessage(getResources().getString(R.string.resources_file_broken));
                            return;
                        }
                        ARouter.getInstance()
                                .build("/pad/music_play")
                                .withString("musicName", data.getName())
                                .withString("musicUrl", musicFullPath)
                                .navigation();
                        break;
                    case "picture":
                        // A single picture is opened in the external preview starting at index 0,
                        // with downloading turned off.
                        if (!TextUtils.isEmpty(data.getUrl())) {
                            List<LocalMedia> list = new ArrayList<>();
                            LocalMedia media = new LocalMedia();
                            media.setPath(data.getUrl());
                            list.add(media);
                            PictureSelector.create(this)
                                    .themeStyle(R.style.picture_default_style)
                                    .isNotPreviewDownload(true)
                                    .loadImageEngine(GlideImageEngine.getInstance())
                                    .openExternalPreview(0, list);
                        } else {
                            showMessage(getResources().getString(R.string.resources_file_broken));
                        }
                        break;
                    case "h5":
                        String h5Url = data.getConvertedUrl();
                        String name = data.getName();
                        if (TextUtils.isEmpty(h5Url)) {
                            showMessage(getResources().getString(R.string.resources_file_broken));
                            return;
                        }
                        // The web page route also gets the active tab's id as lessonStageId.
                        ARouter.getInstance()
                                .build("/js_web/0")
                                .withString("url", h5Url)
                                .withString("title", name)
                                .withString("lessonStageId", linkList.get(selectedLinkIndex).getId())
                                .navigation();
                        break;
                    case "document":
                        // Documents open by their converted URL in the preview route.
                        String pdfUrl = data.getConvertedUrl();
                        if (!TextUtils.isEmpty(pdfUrl)) {
                            ARouter.getInstance()
                                    .build("/preview/0")
                                    .withString("name", data.getName())
                                    .withString("path", pdfUrl)
                                    .navigation();
                        } else {
                            showMessage(getResources().getString(R.string.resources_file_broken));
                        }
                        break;
                }
            });
            courseFileRv.setAdapter(resourceAdapter);
            resourceAdapter.setEmptyView(R.layout.layout_common_empty_view);
        } else {
            resourceAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * 开始课程Section / Start course sections
     */
    public final void enterLesson() {
        long curTime = System.currentTimeMillis();
        if ("ONTC".equals(courseBean.getType().toUpperCase()) && (curTime < endTime)) {
            if (!courseBean.isSupervisor() && !"software_terminal".equalsIgnoreCase(UserSession.getRoleCode())) {
                MessageDialogs.showTipsDialogWithListener(activity, getResources().getString(R.string.not_start_yet),
                        getResources().getString(R.string.comfirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                return;
            }
        }
        // The launcher reports back through these callbacks: a failure clears loading and shows
        // the error, and success clears loading.
        MeetingLauncher.getInstance()
                .enterMeeting(this, courseBean, new MeetingLauncher.MeetingStatusCallback() {
                    @Override
                    public void onFailed(String error) {
                        showContent();
                        showMessage(error);
                    }

                    @Override
                    public void onStarted() {
                        showToast("", false);
                    }

                    @Override
                    public void onSuccess() {
                        showContent();
                    }
                });
    }
    

    /**
     * 打开视频播放器Section / Open video player sections
     */
    public final void openVideoPlayer(String videoResult, String lessonName) {
        ARouter.getInstance()
                .build("/video_play/0")
                .withString("videoResult", videoResult)
                .withString("lessonName", lessonName)
                .navigation();
    }
    
    /**
     * 显示课程关联信息Section / Show course relation info sections
     */
    @Override
    public void showCourseTarget(CourseTargetBean data) {
        // The share icon appears only when the course allows sharing and the share app check
        // passes.
        showContent();

        if (courseBean.isLiveAllowShare()) {
            if (AppUtils.isWeChatInstalled(new WeakReference<Activity>(CourseDetailActivity.this))) {
                ivShare.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(data.getName())) {
            courseNameTv.setText(data.getName());
        }
        if (!TextUtils.isEmpty(data.getKeyWords())) {
            // Separators of three slashes become line breaks, so "apple///pear" shows as two
            // lines; "/" has no special meaning in the regex.
            keyWords = data.getKeyWords().replaceAll("///", "\n");
            courseVocabularyTv.setText(keyWords);
        }
        
        if (!TextUtils.isEmpty(data.getKeySentences())) {
            keySentences = data.getKeySentences().replaceAll("///", "\n");
            courseSentenceTv.setText(keySentences);
        }
        // The whole key words and sentences block is hidden only when both texts are empty.
        if (TextUtils.isEmpty(data.getKeyWords()) && TextUtils.isEmpty(data.getKeySentences())) {
            vocabularyAndSentenceLL.setVisibility(View.GONE);
        }
        
        if (!TextUtils.isEmpty(data.getCourseName())) {
            courseUnitTv.setText(data.getCourseName());
        } else {
            courseUnitTv.setVisibility(View.GONE);
        }
        
        if (!TextUtils.isEmpty(data.getUnitName())) {
            courseLessonTv.setText(data.getUnitName());
        } else {
            courseLessonTv.setVisibility(View.GONE);
        }
        // The fallback cover depends on the type: the AI class picture for AI lessons and the live
        // picture otherwise. It is used as the error image for a remote cover, or loaded directly
        // when there is no cover URL.
        int cover = R.mipmap.default_cover_live;
        if ("AI_LESSON".equalsIgnoreCase(courseBean.getType())) {
            cover = R.mipmap.default_cover_aiclass;
        }
        if (!TextUtils.isEmpty(data.getLessonCoverUrl())) {
            GlideHelper.with(this)
                    .load(data.getLessonCoverUrl())
                    .error(cover)
                    .dontAnimate()
                    .into(courseCoverIv);
        } else {
            GlideHelper.with(this)
                    .load(Integer.valueOf(cover))
                    .dontAnimate()
                    .into(courseCoverIv);
        }
    }
    
    /**
     * 检查链接部分是否所有资源都已完成Section / Check if all resources in a link section are completed sections
     */
    public final boolean isAllCompleted(List<CourseResourceBean.LessonCoursewareDetailsDTOListBean> resourceDTOListBeans ) {
        if (resourceDTOListBeans == null) return true;
        for (CourseResourceBean.LessonCoursewareDetailsDTOListBean bean : resourceDTOListBeans) {
            if ("not_completed".equalsIgnoreCase(bean.getIsCompleted())) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * 检查链接部分是否所有资源都已提交Section / Check if all resources in a link section are submitted sections
     */
    public final boolean isAllSubmitted(List<CourseResourceBean.LessonCoursewareDetailsDTOListBean> resourceDTOListBeans) {
        if (resourceDTOListBeans == null) return true;
        for (CourseResourceBean.LessonCoursewareDetailsDTOListBean bean : resourceDTOListBeans) {
            if ("wait_submit".equalsIgnoreCase(bean.getHomeworkStatus())) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * 选择默认链接Section / Select default link sections
     */
    public final void selectDefaultLink(List<CourseDetailLinkBean> linkList) {
        String category = getIntent().getStringExtra("category");
        if (TextUtils.isEmpty(category)) {
            linkList.get(0).setChecked(true);
            return;
        }
        // The first match wins. A homework tab with an unsubmitted item is picked whatever
        // category was asked for. Any other tab is picked only if it has the requested category
        // and an unfinished item. For category "after_class" and tabs [before_class, all done;
        // after_class_homework, all submitted; after_class, one not_completed], index 2 is chosen.
        // If nothing matches, no tab is checked.
        for (int i = 0; i < linkList.size(); i++) {
            CourseDetailLinkBean courseDetailLinkBean = linkList.get(i);
            if ("after_class_homework".equalsIgnoreCase(courseDetailLinkBean.getCategory())) {
                if (!isAllSubmitted(linkGroups.get(i).resources)) {
                    selectedLinkIndex = i;
                    linkList.get(i).setChecked(true);
                    return;
                }
            } else if (category.equalsIgnoreCase(courseDetailLinkBean.getCategory())
                    && !isAllCompleted(linkGroups.get(i).resources)) {
                selectedLinkIndex = i;
                linkList.get(i).setChecked(true);
                return;
            }
        }
    }
    
    /**
     * Derives lessonState from the times set in bindCourseInfo, so it must run after them, then
     * updates the live views and listens for evaluation updates.
     */
    public final void initLessonStatus() {
        // 课程状态逻辑Section / Lesson status logic sections
        long currentTime = System.currentTimeMillis();
        // Playable when the start is less than CacheConfig.cacheExpiryMs away, or already past,
        // and the end has not come. Not started when the start is further away than that.
        // Otherwise finished, which covers ended lessons and a start exactly cacheExpiryMs away.
        if ((startTime - currentTime < CacheConfig.cacheExpiryMs) && currentTime < (endTime)) {
            // 录播或者正在上课Section / Recorded or now in class sections
            lessonState = 2;
        } else if (startTime - currentTime > CacheConfig.cacheExpiryMs) {
            // 没开始Section / Not started sections
            lessonState = 1;
        } else {
            // 已结束Section / Finished sections
            lessonState = 3;
        }
        
        // AI课程状态逻辑Section / AI course status logic sections
        if ("AI_LESSON".equalsIgnoreCase(courseBean.getType())) {
            // Elapsed milliseconds since the start, cast to int and then divided by 1000 to get
            // seconds.
            diffTime = (int) (System.currentTimeMillis() - startTime) / 1000;
            Log.d(TAG, "initEventAndData: diffTime " +diffTime);
        
            // AI lessons are always treated as playable, whatever their times.
            lessonState = 2;
        }
        updateLiveStatusViews();
        // A new subscription is added every time this method runs, and each one hides the evaluate
        // button when an UpdateEvaluateEvent arrives.
        presenter.addSubscription(RxBus.getInstance().toObservable(UpdateEvaluateEvent.class).subscribe(updateEvaluateEvent -> {
            rebuildIvEvaluate.setVisibility(View.GONE);
        }));
    }

    /**
     * 直播状态相关 View 设置
     * */
    public final void updateLiveStatusViews() {
        if (lessonState == 1) {
            // 没开始 | Not started
            lessonStatusTipTv.setVisibility(View.VISIBLE);
            lessonLivePlayIv.setVisibility(View.GONE);
            coverShadowView.setVisibility(View.VISIBLE);
            rebuild_layout_course_live.setVisibility(View.GONE);
        } else if (lessonState == 2) {
            // 在上课 | In class
            lessonStatusTipTv.setVisibility(View.GONE);
            lessonLivePlayIv.setVisibility(View.VISIBLE);
            coverShadowView.setVisibility(View.VISIBLE);
            if ("AI_LESSON".equalsIgnoreCase(courseBean.getType())) {
                rebuild_layout_course_live.setVisibility(View.GONE);
            }else {
                rebuild_layout_course_live.setVisibility(View.VISIBLE);
                
                // The animated live badge is shown only for playable non-AI lessons and is loaded
                // as a GIF, with its source data cached on disk.
                GlideHelper.with(this)
                        .asGif()
                        .load(Integer.valueOf(R.drawable.course_detail_layout_live_ic))
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(rebuild_iv_course_live);
            }
            
        } else {
            // 课程结束 | Course finished
            lessonStatusTipTv.setVisibility(View.GONE);
            lessonLivePlayIv.setVisibility(View.GONE);
            coverShadowView.setVisibility(View.GONE);
            rebuild_layout_course_live.setVisibility(View.GONE);
        }
    }
    
    /**
     * 显示保存学习记录结果Section / Show save learning record result sections
     */
    @Override
    public void showSaveResult(Boolean saveSuccess) {
        // A successful save marks the last tapped row completed and posts a Comment event. The -1
        // check skips this when no row has been tapped yet.
        LogUtil.logInfo(TAG,"saveLearningRecordSuccess " + saveSuccess);
        if (saveSuccess && resourceIndex != -1) {
            // 设置资源为已完成Section / Set resource as completed sections
            resourceList.get(resourceIndex).setIsCompleted("completed");
            resourceAdapter.notifyDataSetChanged();
            
            // 发布事件Section / Publish event sections
            RxBus.getInstance().post(new Comment());
        }
    }
    
    @Override
    public void showEmpty() {
        // With no data, the link list is emptied so the adapter shows its empty view; the resource
        // list is left as it is.
        showContent();
        updateLinks(new ArrayList<>());
    }
    
    @Override
    public void showRebuildCourse(RebuildCourseBean courseBean1) {
        showContent();
        // The loaded bean replaces any bean that came in the Intent.
        this.courseBean = courseBean1;
        coverUrl = courseBean1.getLessonCoverUrl();
        // 预加载封面用于分享Section / Preload cover for sharing sections
        GlideHelper.with(this)
                .load(coverUrl)
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        LogUtil.logInfo(TAG,"resource ready");
                        // Only a BitmapDrawable cover is kept as the share bitmap.
                        if (resource instanceof BitmapDrawable) {
                            coverBitmap = ((BitmapDrawable)resource).getBitmap();
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
        
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

        // Runs after the bean is stored, since binding reads every field from it.
        bindCourseInfo();
    }
    
    /**
     * 绑定课程信息到视图Section / Bind course info to views sections
     */
    public final void bindCourseInfo() {
        startTime = TimeUtils.parseGmtTime(courseBean.getStartTime());
        endTime = TimeUtils.parseGmtTime(courseBean.getEndTime());
        lessonId = courseBean.getLessonId();
        courseLessonId = courseBean.getCourseLessonId();
        meetingId = courseBean.getMeetingId();

        courseNameTv.setText(courseBean.getLessonName());
        
        // 设置评估视图Section / Set evaluation view sections
        if ("not_evaluated".equalsIgnoreCase(courseBean.getIsEvaluated())) {
            long currentTime = System.currentTimeMillis();
            if ("AI_LESSON".equalsIgnoreCase(courseBean.getType())) {
                // For a lesson not yet evaluated, an AI lesson shows the button once its start has
                // passed or falls on the current day.
                if (currentTime >= startTime || TimeUtils.isSameDay(currentTime, startTime)) {
                    rebuildIvEvaluate.setVisibility(View.VISIBLE);
                } else {
                    rebuildIvEvaluate.setVisibility(View.GONE);
                }
            } else {
                // Other lessons show the button from 10 * 60 * 1000 = 600000 ms before the end,
                // and after it. With the end 8 minutes away, 480000 <= 600000, so the button is
                // shown.
                if (endTime - currentTime <= 10 * 60 * 1000) {
                    rebuildIvEvaluate.setVisibility(View.VISIBLE);
                } else {
                    rebuildIvEvaluate.setVisibility(View.GONE);
                }
            }
        } else {
            // 课程已评估，隐藏评估视图 | Course already evaluated, hide evaluation view
            rebuildIvEvaluate.setVisibility(View.GONE);
        }
        showLoading(true,"");
        // Without a course lesson id no target is fetched, so the default live cover is shown and
        // the unit and lesson labels are hidden.
        if (!TextUtils.isEmpty(courseLessonId)) {
            presenter.loadCourseTarget(courseLessonId);
        } else {
            GlideHelper.with(activity)
                    .load(Integer.valueOf(R.mipmap.default_cover_live))
                    .dontAnimate()
                    .into(courseCoverIv);
            courseUnitTv.setVisibility(View.GONE);
            courseLessonTv.setVisibility(View.GONE);
        }
        // Resources are loaded even when the target step was skipped.
        presenter.loadResources(lessonId,meetingId);
        initLessonStatus();
    }
    
    /**
     * 显示作业错误Section / Show work error sections
     */
    @Override
    public void showWorkError(String message) {
        showMessage(message);
    }
    
    @Override
    public void showLastPageError() {
    }

    @Override
    public void showSaveFailed() {
    }
    
    @Override
    public void showLastPageNum(String lastPage) {
        // Answers the Progress event for the row at resourceIndex. It saves a "close" record whose
        // achievement count is the page number parsed as an int, over a total of 1.
        CourseResourceBean.LessonCoursewareDetailsDTOListBean resourceBean = resourceList.get(resourceIndex);
        // update save record
            SaveLearningRecordParam saveLearningRecordParam = new SaveLearningRecordParam();
            saveLearningRecordParam.setTargetId(resourceBean.getId());
            saveLearningRecordParam.setTargetParentId(lessonId);
            saveLearningRecordParam.setTargetType(resourceBean.getSourceType());
            saveLearningRecordParam.setAchievementCount(Integer.parseInt(lastPage));
            saveLearningRecordParam.setTotalAchievement(1);
            saveLearningRecordParam.setActionType("close");
            presenter.saveLearningRecord(saveLearningRecordParam);
        
    }
    
    @Override
    public void showTargetError() {
        // A failed target load only ends loading, and the header keeps what bindCourseInfo set.
        showContent();
    }
    
    @Override
    public void showCourseError(String message) {
        showContent();
        showMessage(message);
    }
    
    /**
     * 显示关联弹窗Section / Show course target dialog sections
     */
    public final void showCourseTargetDialog() {
        // Nothing opens when both texts are empty. Otherwise the sentences become the dialog
        // message and the words its title, with empty strings for a missing part.
        if (TextUtils.isEmpty(keySentences) && TextUtils.isEmpty(keyWords)) {
            return;
        }
        CourseTargetDialog.Builder builder = new CourseTargetDialog.Builder(this);
        builder.setMessage(TextUtils.isEmpty(keySentences) ? "" : keySentences);
        builder.setTitle(TextUtils.isEmpty(keyWords) ? "" : keyWords);
        CourseTargetDialog dialog = builder.build();
        dialog.show();
    }
    
    public final void openAiClass() {
        // The helper calls onStart to show loading, then onLessonLoaded or onFailed. A loaded
        // lesson is given this lesson id and opened with the helper's diff value and the course
        // lesson id.
        AiClassOpenHelper.Companion.getInstance().openLesson((BasePresenter2)presenter, courseBean, new AiClassOpenHelper.OpenListener() {
            @Override
            public void onLessonLoaded(AiClassLessonDetail detail, int diff) {
                showContent();
                Bundle bundle = new Bundle();
                detail.setLessonId(courseBean.getLessonId());
                bundle.putSerializable("data", detail);
                bundle.putInt("diffTime", diff);
                bundle.putString("courseLessonId", courseBean.getCourseLessonId());
                ObjectKtUtilKt.startARouter("/ai_class/1", bundle);
            }

            @Override
            public void onFailed(String msg) {
                showContent();
                showMessage(msg);
            }

            @Override
            public void onStart() {
                showLoading(false,"");
            }

        });
    }
    
    /**
     * 显示分享弹窗Section / Show share popup sections
     */
    public final void showSharePopup() {
        // 准备弹窗Section / Prepare popup sections
        View popView = LayoutInflater.from(this).inflate(R.layout.share_layout, null);
        CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(this);
        builder.setContentView(popView);
        builder.setDimBackground(true);
        builder.setDimAmount(0.7f);
        builder.setSize(Toolbar.LayoutParams.MATCH_PARENT, DisplayUtils.dipToPx(150));
        builder.setLayoutId(R.style.AnimUp);
        builder.setFocusable(true);
        builder.setOutsideTouchable(true);
        popWindow = builder.create();
        popWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        
        // 设置位图Section / Set bitmap sections
        if (coverBitmap == null) {
            coverBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.default_icon_share);
        }
        
        // 微信朋友圈分享Section / WeChat moments share sections
        popView.findViewById(R.id.rl_timeline).setOnClickListener(v -> {
            // The description starts with the start time as "yyyy-MM-dd HH:mm", then "-" and the
            // end time as "HH:mm", both in local time. joinCourseTitle then combines it with the
            // customer, school and class names.
            String str = TimeUtils.formatLocalTime(
                    TimeUtils.parseGmtTime(courseBean.getStartTime()),
                    "yyyy-MM-dd HH:mm") + "-" + TimeUtils.formatLocalTime(
                    TimeUtils.parseGmtTime(courseBean.getEndTime()),
                    "HH:mm");
            // The timeline button passes 1 as the last argument and the friend button passes 0;
            // both share the live stream link and the shown course name.
            ObjectKtUtilKt.shareWXWeb(new WeakReference<Activity>(CourseDetailActivity.this.activity),
                    courseBean.getLiveHls(),
                    courseNameTv.getText().toString(),
                    ObjectKtUtilKt.joinCourseTitle(str,
                            courseBean.getCustomerName(),
                            courseBean.getSchoolName(),
                            courseBean.getClassName()),
                    coverBitmap,
                    1);
            popWindow.dismiss();
        });
        
        // 微信好友分享Section / WeChat friend share sections
        popView.findViewById(R.id.rl_friend).setOnClickListener(v -> {
            // courseInfo
            String str = TimeUtils.formatLocalTime(
                    TimeUtils.parseGmtTime(courseBean.getStartTime()),
                    "yyyy-MM-dd HH:mm") + "-" + TimeUtils.formatLocalTime(
                    TimeUtils.parseGmtTime(courseBean.getEndTime()),
                    "HH:mm");
            ObjectKtUtilKt.shareWXWeb(new WeakReference<Activity>(CourseDetailActivity.this.activity),
                    courseBean.getLiveHls(),
                    courseNameTv.getText().toString(),
                    ObjectKtUtilKt.joinCourseTitle(str,
                            courseBean.getCustomerName(),
                            courseBean.getSchoolName(),
                            courseBean.getClassName()),
                    coverBitmap,
                    0);
            popWindow.dismiss();
        });
        
        // 取消分享Section / Cancel share sections
        popView.findViewById(R.id.rl_cancel).setOnClickListener(v -> {
            popWindow.dismiss();
        });
    }
    
    /**
     * 显示学生作业Section / Show student work sections
     */
    @Override
    public void showStudentWork(StudentWorkAnswerDTO studentWork) {
        // A null answer does nothing. A "reviewed" answer opens the review page, and any other
        // status opens the commit page with the active tab id and the tapped resource.
        if (studentWork != null) {
            if ("reviewed".equalsIgnoreCase(studentWork.getStatus())) {
                // 作业已批改，跳转到作业查看页面Section / Work has been reviewed, jump to work review page sections
                ARouter.getInstance()
                        .build("/new/work/review")
                        .withString("lessonId", lessonId)
                        .withString("lessonCoursewareId", studentWork.getLessonCoursewareId().toString())
                        .navigation();
            } else {
                // 未批改的作业，跳转到作业提交页面Section / Work not reviewed, jump to work commit page sections
                ARouter.getInstance()
                        .build("/new/commitwork")
                        .withString("lessonId", lessonId)
                        .withString("lessonCoursewareId", studentWork.getLessonCoursewareId().toString())
                        .withString("lessonStageId", linkList.get(selectedLinkIndex).getId())
                        .withSerializable("info", selectedResource)
                        .navigation();
            }
        }
    }

    @Override
    public void onReload() {

    }

}
