/*
 * Drives the rebuilt home screen: a pull-to-refresh RecyclerView of sections (banner, learning
 * tasks, entrance-exam notice, courses, special banner, books, teaching books) filled by
 * HomePresenter callbacks through HomeView. Loading starts in initViews with loadUserInfo.
 * showHomeUser then asks for the student entrance result, and showEntranceResult rebuilds the
 * section list and fires the content, record, resource, level and course requests. Their callbacks
 * write into fixed positions of entities, and those positions depend on the user role and on
 * noExamDate, so every callback that indexes entities must agree with the order initEntities
 * builds. Taps route to lessons, meetings, content pages, the QR scanner and the person center.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.adpter.rebuild.HomeMultiItemAdapter;
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.bean.UserInfo;
import cn.com.beltalor.beltalor.bean.rebuild.ContentUrlBean;
import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean;
import cn.com.beltalor.beltalor.bean.rebuild.HomeContentBean;
import cn.com.beltalor.beltalor.bean.rebuild.HomeEntity;
import cn.com.beltalor.beltalor.bean.rebuild.LearningLessonRecord;
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean;
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseListBean;
import cn.com.beltalor.beltalor.bean.rebuild.StudentEntranceResultBean;
import cn.com.beltalor.beltalor.bean.rebuild.UserDetailBean;
import cn.com.beltalor.beltalor.bean.rebuild.UserLevel;
import cn.com.beltalor.beltalor.inclassdemo.AiClassOpenHelper;
import cn.com.beltalor.beltalor.mvp.ui.MainActivity;
import cn.com.beltalor.beltalor.widget.IconTextView;
import cn.com.beltalor.beltalor.widget.StatusBarView;
import cn.com.beltalor.ailearn.main.bean.VersionBean;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.pelnevo.common.ui.dialog.MessageDialog;
import com.pelnevo.common.ui.pullToFresh.CommonRefreshLayout;

import app.bus.RxBus;
import app.model.TagModel;
import app.model.entity.Comment;
import app.model.entity.Course;
import app.model.entity.Summary;
import app.model.entity.Unit;
import app.lesson.join.LessonDetailListener;
import app.lesson.join.MeetingLauncher;
import app.lesson.join.MeetingStatusListener;
import app.presenter.HomePresenter;
import app.lesson.view.HomeView;
import app.route.UrlRouter;
import app.glide.UserSession;
import app.util.AnalyticsUtils;
import app.util.CurrentLesson;
import app.util.DisplayUtils;
import app.util.PublishSession;
import app.util.RefreshState;
import app.util.ResourceUtils;
import app.util.StatusBarUtils;
import app.util.UpdateChecker;
import app.update.UpdateManager;

import app.log.LogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseRootFragment<HomePresenter> implements HomeView {

    /**
     * The view fields below are assigned by HomeFragment_ViewBinding and set back to null by its
     * unbind, so they are usable only between bind and unbind.
     */
    @BindView(R.id.rebuild_rv_home)
    public RecyclerView rebuildRvHome;
    @BindView(R.id.rebuild_text_hi)
    public TextView rebuildTextHi;
    @BindView(R.id.rebuild_iv_home_scan)
    public IconTextView rebuildIvHomeScan;
    @BindView(R.id.rebuild_iv_home_avatar)
    public ImageView rebuildIvHomeAvatar;
    @BindView(R.id.rebuild_text_level)
    public TextView rebuildTextLevel;
    @BindView(R.id.rebuild_layout_home_title)
    public RelativeLayout rebuildLayoutHomeTitle;
    @BindView(R.id.status_bar)
    public StatusBarView statusBar;
    @BindView(R.id.ly_loading)
    public CommonRefreshLayout lyLoading;

    /**
     * Ordered home sections. initEntities rebuilds this list in place and the adapter is built on
     * it, so the callbacks change its elements and then call notifyDataSetChanged rather than
     * replacing the list.
     */
    public List<HomeEntity> entities = new ArrayList<>();
    public HomeMultiItemAdapter adapter;

    /**
     * Lets initListeners and the delayed phone guide run only once, whichever of
     * onHomeRefreshStart and showEntranceResult comes first; a second initListeners call would add
     * a second scroll listener.
     */
    public boolean firstLoad = true;

    /**
     * Latest estimate from getScrollDistance, recomputed on every scroll event.
     */
    public int scrollOffset;

    /**
     * 入学测试日期为空
     */
    public boolean noExamDate = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initInjector() {
    }

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }


    @Override
    public ContentLayout getContentLayout() {
        return null;
    }

    @Override
    public void onReload() {

    }

    @Override
    public void onHomeReady() {
    }

    @Override
    public void onHomeRefreshStart() {
        // Only the first call builds the sections and listeners; initEntities must run before
        // initListeners because initListeners sets listeners on the adapter that initEntities
        // creates.
        if (firstLoad) {
            firstLoad = false;
            initEntities();
            initListeners();
            // When the host activity was started with the boolean extra "skip", the phone guide
            // appears after 1000 ms; the cast assumes the host is MainActivity.
            if (supportActivity.getIntent().getBooleanExtra("skip", false)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((MainActivity) supportActivity).showPhoneGuide();
                    }
                }, 1000);
            }
        }
        // Each request answers through a show* callback below. Learning records are requested only
        // for learners or educators, because only they have the task section at index 1.
        presenter.loadHomeContent();
        if (UserSession.isLearnerOrEducator()) {
            presenter.loadLearningRecords();
        }
        presenter.loadCurrentResources();
        presenter.loadUserLevel();
        presenter.loadCourseList();
    }

    /**
     * isMandatory is passed as the notify flag, toasts are turned off and a fixed prompt theme
     * resource is applied before checkUpdate runs.
     */
    public final void showUpdateDialog(boolean isMandatory) {
        UpdateManager.Builder builder = new UpdateManager.Builder(getActivity());
        builder.setNotifyEnabled(isMandatory);
        builder.setShowToast(false);
        builder.setPromptTheme(2131558474);
        builder.build().checkUpdate();
    }

    @Override
    public void onHomeStopped() {

    }

    /**
     * 初始化列表数据
     */
    public final void initEntities() {
        // Builds the section order that every index-based callback relies on: banner at 0, then
        // the task section for learners or educators, then the exam notice when noExamDate is set,
        // then courses, special banner, books and teaching books. Example: a learner with
        // noExamDate gets courses at 3, special banner at 4, books at 5 and teaching books at 6; a
        // non-learner with an exam date gets courses at 1.
        entities.clear();
        // Section types are plain integers given to HomeEntity; each section starts with an empty
        // list or bean, so it has data to show before any reply arrives.
        HomeEntity homeEntity = new HomeEntity(1);
        List<HomeContentBean.ContentDTOList> bannerBeanList = new ArrayList<>();
        homeEntity.setBannerBeanList(bannerBeanList);
        entities.add(homeEntity);

        if (UserSession.isLearnerOrEducator()) {
            homeEntity = new HomeEntity(3);
            List<LearningLessonRecord> taskList = new ArrayList<>();
            homeEntity.setTaskList(taskList);
            entities.add(homeEntity);
        }

        if (noExamDate) {
            homeEntity = new HomeEntity(8);
            entities.add(homeEntity);
        }

        homeEntity = new HomeEntity(2);
        List<RebuildCourseBean> courseBeanList = new ArrayList<>();
        homeEntity.setCourseBeanList(courseBeanList);
        entities.add(homeEntity);

        HomeEntity specialBannerEntity = new HomeEntity(10);
        HomeContentBean specialBannerContentBean = new HomeContentBean();
        specialBannerEntity.setSpecialBannerContentBean(specialBannerContentBean);
        entities.add(specialBannerEntity);

        HomeEntity bookEntity = new HomeEntity(4);
        List<HomeContentBean.ContentDTOList> bookBeanList = new ArrayList<>();
        bookEntity.setBookBeanList(bookBeanList);
        entities.add(bookEntity);

        HomeEntity teachingBookEntity = new HomeEntity(9);
        List<HomeContentBean.ContentDTOList> teachingBookBeanList = new ArrayList<>();
        teachingBookEntity.setTeachingBookBeanList(teachingBookBeanList);
        entities.add(teachingBookEntity);

        // A new LinearLayoutManager is set on every call. The adapter is created only once and
        // afterwards just notified, since it was built on this same list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rebuildRvHome.setLayoutManager(layoutManager);
        if (adapter == null) {
            adapter = new HomeMultiItemAdapter(entities);
            rebuildRvHome.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public final void initListeners() {
        // Shows the compact title bar once the list has scrolled more than 56 dp; otherwise the
        // bar is made INVISIBLE, which keeps its layout space.
        rebuildRvHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset = getScrollDistance();
                if (scrollOffset > DisplayUtils.dipToPx(56.0f)) {
                    rebuildLayoutHomeTitle.setVisibility(View.VISIBLE);
                } else {
                    rebuildLayoutHomeTitle.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Courses whose type is AI_LESSON (case-insensitive) open through AiClassOpenHelper with
        // the presenter; every other course enters a meeting through MeetingLauncher.
        adapter.setCourseClickListener(new HomeMultiItemAdapter.CourseClickListener() {
            @Override
            public void onCourseClick(RebuildCourseBean courseBean) {
                if ("AI_LESSON".equalsIgnoreCase(courseBean.getType())) {
                    AiClassOpenHelper
                            .Companion
                            .getInstance()
                            .openLesson(
                                    presenter
                                    , courseBean
                                    , new LessonDetailListener(HomeFragment.this, courseBean));
                } else {
                    MeetingLauncher.getInstance().enterMeeting(getContext(), courseBean, new MeetingStatusListener(HomeFragment.this));
                }
            }
        });
        adapter.setContentClickListener(new HomeMultiItemAdapter.ContentClickListener() {
            @Override
            public void onContentClick(HomeContentBean.ContentDTOList contentDTOList) {
                // Nothing happens for a null item, an empty schema or a schema URI without a host.
                if (contentDTOList != null) {
                    String schema = contentDTOList.getSchema();
                    if (!TextUtils.isEmpty(schema)) {
                        Uri uri = Uri.parse(schema);
                        String host = uri.getHost();
                        if (!TextUtils.isEmpty(host)) {
                            if ("pictureBook".equalsIgnoreCase(host) || "series".equalsIgnoreCase(host)) { //绘本直接跳转到剥离出来的绘本详情
                                // The raw schema goes to UrlRouter, and the activity is held
                                // through a WeakReference.
                                UrlRouter.routeHost(schema, new WeakReference<Activity>(supportActivity));
                            } else if ("textBook".equalsIgnoreCase(host)) {

                                // For textBook links the publish id comes from the JSON in the
                                // extendParam query parameter; for example
                                // extendParam={"publishInfoId":"p1"} gives publishId p1. An empty
                                // id or malformed JSON opens nothing.
                                String extendParam = uri.getQueryParameter("extendParam");
                                if (!TextUtils.isEmpty(extendParam)) {
                                    extendParam = new String(extendParam.getBytes(), StandardCharsets.UTF_8);
                                    try {
                                        JSONObject extend = new JSONObject(extendParam);
                                        String publishId = extend.optString("publishInfoId");
                                        if (!TextUtils.isEmpty(publishId)) {
                                            // When extraData is present it is parsed for the lock
                                            // flag: locked books go to the unlock check page.
                                            // Unlocked books, and books without extraData, go to
                                            // the detail page.
                                            String extraData = contentDTOList.getExtraData();
                                            if (!TextUtils.isEmpty(extraData)) {
                                                Gson gson = new Gson();
                                                HomeContentBean.ExtraDataBean extraDataBean = gson.fromJson(extraData, HomeContentBean.ExtraDataBean.class);
                                                boolean isLocked = extraDataBean.isIsLocked();
                                                if (isLocked) {
                                                    ARouter.getInstance().build("/teaching_book/check/result")
                                                            .withString("type", "unlock")
                                                            .withString("bookPublishId", publishId)
                                                            .navigation();
                                                } else {
                                                    ARouter.getInstance().build("/teaching_book/detail/0")
                                                            .withString("publishId", publishId)
                                                            .navigation();
                                                }
                                            } else {
                                                ARouter.getInstance().build("/teaching_book/detail/0")
                                                        .withString("publishId", publishId)
                                                        .navigation();
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            } else {
                                // Any other host needs its URL from the server first; the reply
                                // reaches showHomeContent, which opens it.
                                presenter.loadContentUrl(contentDTOList.getId(), host, contentDTOList.getName());
                            }
                        }
                    }
                }
            }

            @Override
            public void onContentClick(HomeContentBean homeContentBean) {
                // A click on a whole section only posts an empty Course event on RxBus for other
                // subscribers.
                RxBus.getInstance().post(new Course());
            }
        });
        lyLoading.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts the chain from user info, which leads again through
                // showHomeUser and showEntranceResult; showHomeUser ends the refresh animation.
                presenter.loadUserInfo();
            }
        });
    }

    public int getScrollDistance() {

        // Estimates scrolled pixels as the first visible item's position times that item's height,
        // minus its top, as if every earlier item had the same height. Example: position 2, height
        // 300 px and top -50 give 2*300+50 = 650.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rebuildRvHome.getLayoutManager();

        int firstVisibleItemPosition =
                layoutManager.findFirstVisibleItemPosition();

        View firstVisibleChildView =
                layoutManager.findViewByPosition(firstVisibleItemPosition);

        int itemHeight = firstVisibleChildView.getHeight();

        return (firstVisibleItemPosition) * itemHeight
                - firstVisibleChildView.getTop();
    }

    /**
     * ButterKnife wires both views to this method through HomeFragment_ViewBinding.
     */
    @OnClick({R.id.rebuild_iv_home_scan, R.id.rebuild_iv_home_avatar})
    public void clickListener(View view) {
        switch (view.getId()) {
            case R.id.rebuild_iv_home_scan:
                // Starts a QR-only scan for the host activity using CustomCaptureActivity, with
                // rotation allowed, no beep and an empty prompt; the scan result is read in
                // onActivityResult under IntentIntegrator.REQUEST_CODE.
                new IntentIntegrator(supportActivity)
                        .setCaptureActivity(CustomCaptureActivity.class)
                        .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                        .setOrientationLocked(false)
                        .setBeepEnabled(false)
                        .setPrompt("")
                        .initiateScan();
                break;
            case R.id.rebuild_iv_home_avatar:
                ARouter.getInstance().build("/person/center/0").navigation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onHomeEmpty() {

    }

    @Override
    public void onHomeRetry() {

    }

    @Override
    public void onHomeTimeout() {
        PublishSession.INSTANCE.trackUnlock();
    }

    @Override
    public void onHomeSettled() {

    }

    @Override
    public void onHomeRefreshed() {
        // Sets the level badge to 1 regardless of the stored level; showUserLevel writes the real
        // value.
        rebuildTextLevel.setText("1");

    }

    @Override
    public void showHomeLoading() {

    }

    @Override
    public void hideHomeLoading() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The scanned text is treated as a path, and its last segment becomes bookUuid for the
        // check-result page. Example: a/b/xyz gives xyz, and a/b/ gives b because split drops
        // trailing empty strings; text made only of slashes splits to an empty array and is
        // ignored.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            // 处理扫码结果
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanResult != null && scanResult.getContents() != null) {
                String result = scanResult.getContents();
                String[] strings = result.split("/");
                if (strings.length > 0) {
                    String bookUuid = strings[strings.length - 1];
                    ARouter.getInstance().build("/teaching_book/check/result").withString("bookUuid", bookUuid).navigation();
                }
            }
        }
    }

    @Override
    public void showHomeTitle(String title) {
        // This callback only ends the pull-to-refresh animation.
        lyLoading.finishRefresh();
    }


    @Override
    public void showHomeNotice(String notice) {
        showMessage(notice);
    }


    @Override
    public void showHomeBanner(String banner) {
        // Empties the course section. Its index follows the same role and noExamDate offsets as
        // initEntities, so any change to the section order must be made here too.
        lyLoading.enableRefreshMode();
        if (UserSession.isLearnerOrEducator()) {
            if (noExamDate) {
                entities.get(3).setCourseBeanList(new ArrayList<>());
            } else {
                entities.get(2).setCourseBeanList(new ArrayList<>());
            }
        } else {
            if (noExamDate) {
                entities.get(2).setCourseBeanList(new ArrayList<>());
            } else {
                entities.get(1).setCourseBeanList(new ArrayList<>());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showHomeContents(List<HomeContentBean> beanList) {
        // Maps the presenter's list by position: element 3 fills the top banner, 1 the special
        // banner, 0 the books and 2 the teaching books, so beanList must hold at least four
        // entries. The target indexes shift by one for the task section and by one for the exam
        // notice.
        entities.get(0).setBannerBeanList(beanList.get(3).getContentDTOList());
        if (UserSession.isLearnerOrEducator()) {
            if (noExamDate) {
                entities.get(4).setSpecialBannerContentBean(beanList.get(1));
                entities.get(5).setBookBeanList(beanList.get(0).getContentDTOList());
                entities.get(6).setTeachingBookBeanList(beanList.get(2).getContentDTOList());
            } else {
                entities.get(3).setSpecialBannerContentBean(beanList.get(1));
                entities.get(4).setBookBeanList(beanList.get(0).getContentDTOList());
                entities.get(5).setTeachingBookBeanList(beanList.get(2).getContentDTOList());
            }
        } else {
            if (noExamDate) {
                entities.get(3).setSpecialBannerContentBean(beanList.get(1));
                entities.get(4).setBookBeanList(beanList.get(0).getContentDTOList());
                entities.get(5).setTeachingBookBeanList(beanList.get(2).getContentDTOList());
            } else {
                entities.get(2).setSpecialBannerContentBean(beanList.get(1));
                entities.get(3).setBookBeanList(beanList.get(0).getContentDTOList());
                entities.get(4).setTeachingBookBeanList(beanList.get(2).getContentDTOList());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showHomeContent(ContentUrlBean bean, String host, String title) {
        // A null reply opens nothing; otherwise UrlRouter opens the content with the given host
        // and title.
        if (bean != null) {
            UrlRouter.openContent(bean, host, title, new WeakReference<Activity>(supportActivity));
        }
    }

    @Override
    public void showEntranceResult(StudentEntranceResultBean bean) {
        if (bean != null) {
            // An empty examination date adds the exam-notice section. Teachers have the flag
            // forced to false, so they never get it. The entities are then rebuilt so the indexes
            // match the new flag.
            noExamDate = TextUtils.isEmpty(bean.getExaminationDate());
            if (UserSession.isTeacher()) {
                noExamDate = false;
            }

            initEntities();
            // Shares its first-load guard with onHomeRefreshStart, so the listeners are added only
            // once.
            if (firstLoad) {
                firstLoad = false;
                initListeners();
                if (supportActivity.getIntent().getBooleanExtra("skip", false)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((MainActivity) supportActivity).showPhoneGuide();
                        }
                    }, 1000);
                }
            }
            presenter.loadHomeContent();
            if (UserSession.isLearnerOrEducator()) {
                presenter.loadLearningRecords();
            }
            presenter.loadCurrentResources();
            presenter.loadUserLevel();
            presenter.loadCourseList();
        }
    }

    @Override
    public void showHomeUser(UserInfo info) {
        // Stores the profile in UserSession. The nickname is written only when it is non-empty,
        // and the greeting prefers the stored nickname over the user name.
        lyLoading.finishRefresh();
        UserSession.setUserName(info.getName());
        UserSession.setUserId(info.getId());
        if (!TextUtils.isEmpty(info.getNickname())) {
            UserSession.setNickName(info.getNickname());
        }
        UserSession.setRoleCode(info.getCurrentRoleCode());
        UserSession.setUserAccount(info.getUserName());

        String name;
        if (TextUtils.isEmpty(UserSession.getNickName())) {
            name = UserSession.getUserName();
        } else {
            name = UserSession.getNickName();
        }
        SpannableString spannableString = new SpannableString("Hi," + name);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FF6333));
        // The span starts at 3, the length of "Hi,", so only the name is colored.
        spannableString.setSpan(foregroundColorSpan, 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rebuildTextHi.setText(spannableString);

        // Next step of the loading chain: the entrance result sets noExamDate and then loads the
        // sections.
        presenter.loadStudentEntrance();
    }

    /**
     * 首页版本信息
     */
    @Override
    public void showVersion(VersionBean versionBean) {
        // checkVersion runs for every reply. The update dialog appears only for a non-null reply
        // that is not the latest version, with isMandatory passed on as the notify flag.
        UpdateChecker.getInstance().checkVersion(versionBean);
        if (versionBean != null && !versionBean.isIsLatest()) {
            showUpdateDialog(versionBean.isIsMandatory());
        }
    }

    @Override
    public void showCourseList(RebuildCourseListBean result) {
        // Course records go to the same role- and noExamDate-dependent index as in showHomeBanner.
        lyLoading.enableRefreshMode();
        if (UserSession.isLearnerOrEducator()) {
            if (noExamDate) {
                entities.get(3).setCourseBeanList(result.getRecords());
            } else {
                entities.get(2).setCourseBeanList(result.getRecords());
            }
        } else {
            if (noExamDate) {
                entities.get(2).setCourseBeanList(result.getRecords());
            } else {
                entities.get(1).setCourseBeanList(result.getRecords());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLessonRecords(List<LearningLessonRecord> learningLessonRecords) {
        // Index 1 is the task section only for learners or educators; for other roles the records
        // are not stored.
        if (UserSession.isLearnerOrEducator()) {
            entities.get(1).setTaskList(learningLessonRecords);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setHomeEnabled(Boolean result) {
        // true records the publish; false fetches user detail so that showUserDetail can check the
        // WeChat link.
        if (result) {
            PublishSession.INSTANCE.trackPublish();
        } else {
            presenter.loadUserDetail();
        }
    }

    @Override
    public void setHomeVisible(boolean result) {
        if (result) {
            showMessage(getString(R.string.publish_successful));
            PublishSession.INSTANCE.trackPublish();
        } else {
            PublishSession.INSTANCE.trackUnlock();
        }
    }

    @Override
    public void setHomeFlag(Boolean isInitialOral) {
        UserSession.setStudentLevel("Level 1");
    }

    @Override
    public void showUserLevel(UserLevel userLevel) {
        // An empty level name submits a level record for the user instead of storing a level. The
        // badge then shows 1 when no level is stored, otherwise the number from
        // UserSession.getLevelNumber.
        if (TextUtils.isEmpty(userLevel.getLevelName())) {
            //调用提交用户level接口
            presenter.submitLevelRecord(userLevel.getUserId());
        } else {
            UserSession.setStudentLevel(userLevel.getLevelName());
            adapter.notifyDataSetChanged();

        }
        if (TextUtils.isEmpty(UserSession.getStudentLevel())) {
            rebuildTextLevel.setText("1");
        } else {
            rebuildTextLevel.setText(UserSession.getLevelNumber());
        }


    }

    @Override
    public void showLearningResources(List<CurrentLearningResourceBean> resourceList) {
        if (resourceList != null) {
            handleLearningResources(resourceList);
        }
    }

    @Override
    public void showUserDetail(UserDetailBean userDetail) {
        if (userDetail != null) {
            //未关联公众号
            if (TextUtils.isEmpty(userDetail.getWxUnionId())) {
                MessageDialog.Builder dialog = new MessageDialog.Builder(supportActivity);
                dialog.setTitle(getString(R.string.warm_tips));
                dialog.setMessage(getString(R.string.warm_tips_msg));
                dialog.setPositiveButton(getString(R.string.go_to_wechat_app), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.bindWeChat(PublishSession.INSTANCE.getOpenId(), PublishSession.INSTANCE.getWxUnionId());
                    }
                });
                dialog.setNegativeButton(getString(R.string.go_back), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PublishSession.INSTANCE.trackUnlock();
                    }
                });
                dialog.build().show();
            } else { //已经关联公众号，跳转至详情页
                LogUtil.logInfo("MainActivity", "jump to detail");
                PublishSession.INSTANCE.trackUnlock();
            }
        }
    }

    public final void handleLearningResources(List<CurrentLearningResourceBean> resourceList) {
        CurrentLearningResourceBean learningResourceBean;
        // Stores the URL of the first interactive_question resource that has a non-empty URL as
        // the oral test URL, then stops. With no match nothing is stored, but the adapter is still
        // refreshed.
        for (int i = 0; i < resourceList.size(); i++) {
            learningResourceBean = resourceList.get(i);
            if (("interactive_question").equalsIgnoreCase(learningResourceBean.getBusinessType())
                    && !TextUtils.isEmpty(learningResourceBean.getUrl())) {
                UserSession.setOralTestUrl(learningResourceBean.getUrl());
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initViews() {
        // Records the page view, handles publish and lesson state held by singletons, and then
        // starts the loading chain with loadUserInfo.
        AnalyticsUtils.trackEvent("aie_home_page", null);
        if (!PublishSession.INSTANCE.isPublishIdEmpty()) {
            presenter.checkBindStatus(PublishSession.INSTANCE.getPublishId());
        }
        if (!CurrentLesson.INSTANCE.isLessonIdEmpty()) {
            CurrentLesson.INSTANCE.reportLessonAndReset();
        }
        if (!RefreshState.INSTANCE.isNeedsRefresh()) {
            RefreshState.INSTANCE.notifyAndReset();
        }
        presenter.loadUserInfo();
        HashMap<String, Object> map = new HashMap<>();
        // The version request carries a fixed app code and version number.
        map.put("appCode", "beltalor_app_android");
        map.put("versionNum", "52");
        presenter.loadVersion(map);

        // RxBus subscriptions are handed to the presenter through addDisposable: Summary reloads
        // user info, Comment reloads learning records, Unit opens the QR scanner and TagModel
        // reloads home content.
        presenter.addDisposable(RxBus.getInstance().toObservable(Summary.class)
                .subscribe(summary -> presenter.loadUserInfo()));

        presenter.addDisposable(RxBus.getInstance().toObservable(Comment.class)
                .subscribe(comment -> presenter.loadLearningRecords()));

        presenter.addDisposable(RxBus.getInstance().toObservable(Unit.class)
                .subscribe(unit -> new IntentIntegrator(supportActivity)
                        .setCaptureActivity(CustomCaptureActivity.class)
                        .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                        .setOrientationLocked(false)
                        .setBeepEnabled(false)
                        .setPrompt("")
                        .initiateScan()));

        presenter.addDisposable(RxBus.getInstance().toObservable(TagModel.class)
                .subscribe(tagModel -> presenter.loadHomeContent()));
    }

    @Override
    public void initData() {
        // Sets a light status bar on the activity and paints the in-layout status bar view white;
        // statusBar must already be bound at this point.
        StatusBarUtils.setStatusBarColor(supportActivity, ContextCompat.getColor(supportActivity, R.color.colorBkg));
        StatusBarUtils.setLightStatusBar(supportActivity, true);
        statusBar.setBgColor(ContextCompat.getColor(supportActivity, R.color.white));
    }

    @Override
    public void initData2() {
        // The presenter is created here because initInjector does nothing.
        presenter = new HomePresenter();
    }
}
