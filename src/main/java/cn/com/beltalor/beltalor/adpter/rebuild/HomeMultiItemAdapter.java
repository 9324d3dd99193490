/*
 * Binds the rows of a home-screen RecyclerView, where each HomeEntity's view type number selects a
 * layout and one bind method. convert reads the holder's view type and dispatches to that bind
 * method. The method fills views from the entity, the current UserSession and the clock, and wires
 * taps to ARouter routes, RxBus events, analytics events or the two listener interfaces the host
 * installs. Shared state lives in the three task record lists, which binding fills and click
 * handlers read later, and in the two banner placeholder lists. Course rows carry the most logic:
 * bindCourses filters the courses, groups them by local date and keeps at most two, and then
 * bindCourseItem or the inline branch sets status text and the entry icon from start and end
 * times.
 */
package cn.com.beltalor.beltalor.adpter.rebuild;

import android.app.Activity;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.bean.rebuild.FairylandBean;
import cn.com.beltalor.beltalor.bean.rebuild.HomeContentBean;
import cn.com.beltalor.beltalor.bean.rebuild.HomeEntity;
import cn.com.beltalor.beltalor.bean.rebuild.LearningLessonRecord;
import cn.com.beltalor.beltalor.bean.rebuild.PhoneHomeBookEntity;
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean;
import cn.com.beltalor.beltalor.utils.BannerLoader;
import cn.com.beltalor.beltalor.utils.ObjectKtUtilKt;
import cn.com.beltalor.beltalor.widget.IconTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.youth.banner.Banner;

import app.bus.RxBus;
import app.cache.CacheConfig;
import app.model.entity.Lesson;
import app.glide.GlideHelper;
import app.glide.UserSession;
import app.util.AnalyticsUtils;
import app.util.DisplayUtils;
import app.util.GsonUtils;
import app.util.GlideUtils;
import app.util.ResourceUtils;
import app.util.AppUtils;
import app.ui.util.RoundedCropTransform;
import app.util2.TimeUtils;
import app.model.entity.Unit;
import app.route.UrlRouter;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelnevo.common.ui.dialog.MessageDialogs;
import app.log.LogUtil;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新版首页多类型列表适配器
 */
public class HomeMultiItemAdapter extends BaseMultiItemQuickAdapter<HomeEntity, BaseViewHolder> {

    /**
     * Installed by setCourseClickListener; while null, course taps that reach onCourseClick do
     * nothing.
     */
    public CourseClickListener courseClickListener;
    /**
     * Receives banner and "more" taps; every handler checks it for null at tap time, so it may be
     * set after rows are bound.
     */
    public ContentClickListener contentClickListener;

    /**
     * Rebuilt on every bindGreeting call with the single default banner drawable, shown when the
     * entity has no banner entries.
     */
    public ArrayList<Integer> newsBannerPlaceholders;
    /**
     * Counterpart of newsBannerPlaceholders for the special banner section, rebuilt on each
     * bindSpecialBanner call.
     */
    public ArrayList<Integer> specialBannerPlaceholders;

    /**
     * Refilled in place by bindTaskCards and read by the preview tap handler at tap time, so a tap
     * sends the records of the latest bind. The instance is never replaced, so it stays an
     * ArrayList and the Serializable cast in the handler succeeds.
     */
    public List<LearningLessonRecord.LearningLessonRecordDTOList> previewRecords = new ArrayList<>();
    /**
     * Same life cycle as previewRecords, for the review task type.
     */
    public List<LearningLessonRecord.LearningLessonRecordDTOList> reviewRecords = new ArrayList<>();
    /**
     * Same life cycle as previewRecords, for the homework task type.
     */
    public List<LearningLessonRecord.LearningLessonRecordDTOList> homeworkRecords = new ArrayList<>();

    /**
     * Registers each view type number with a layout; convert must switch on the same numbers. Type
     * 7 is not registered.
     */
    public HomeMultiItemAdapter(List<HomeEntity> data) {
        super(data);
        LogUtil.logInfo("HomeMultiItemAdapter", "init");
        addItemType(1, R.layout.new_item_user_card);
        addItemType(8, R.layout.new_item_entrance_test);
        addItemType(2, R.layout.new_item_course_card);

        // The role is read once here to choose the type-3 layout and again in bindTools on every
        // bind; both reads must agree, or bindTools looks up view ids the inflated layout lacks.
        if (UserSession.isTeacher()) {
            addItemType(3, R.layout.teacher_item_new_tool);
        } else {
            addItemType(3, R.layout.new_item_tool);
        }
        addItemType(4, R.layout.new_item_picture_book_card);
        addItemType(9, R.layout.new_item_teaching_book_card);
        addItemType(5, R.layout.new_item_fairyland_card);
        addItemType(6, R.layout.new_item_audio_card);
        addItemType(10, R.layout.new_item_special_banner_card);
    }

    /**
     * Fills the special banner section from the entity's HomeContentBean: a title, a carousel of
     * vertical covers and a "more" link that hands the whole bean to contentClickListener.
     */
    public final void bindSpecialBanner(BaseViewHolder holder, HomeEntity item) {
        if (item == null) {
            return;
        }

        HomeContentBean bean = item.getSpecialBannerContentBean();

        //banner区块标题
        TextView titleTv = holder.getView(R.id.tv_banner_title);
        titleTv.setText(bean.getName());

        //banner控件
        Banner banner = holder.getView(R.id.banner);
        //查看更多区块
        TextView moreTv = holder.getView(R.id.tv_more_content);

        // A fresh placeholder list per bind, so the carousel never keeps images from another item.
        specialBannerPlaceholders = new ArrayList<>();
        specialBannerPlaceholders.add(R.drawable.ic_default_banner_logo);
        banner.setBannerStyle(1);
        banner.setImageLoader(new BannerLoader(getContext()));
        // With a null or empty content list the banner shows the one placeholder and gets no
        // banner listener, so taps on it do nothing.
        if (bean.getContentDTOList() == null || bean.getContentDTOList().size() == 0) {
            banner.setImages(specialBannerPlaceholders);
        } else {
            List<String> pathLists = new ArrayList<>();
            int size = bean.getContentDTOList().size();
            for (int i = 0; i < size; i++) {
                // One URL per content entry, in order, so carousel position pos indexes the same
                // entry of getContentDTOList at tap time.
                pathLists.add(bean.getContentDTOList().get(i).getVerticalCoverUrl());
            }

            if (pathLists.size() > 0) {
                banner.setImages(pathLists);
                banner.setOnBannerListener(pos -> {
                    if (contentClickListener != null) {
                        //数据埋点
                        Map<String, Object> map = new HashMap<>();
                        map.put("banner_type", "course");
                        // The analytics event fires only when a listener is set, since it sits
                        // inside the null check.
                        AnalyticsUtils.trackEvent("aie_home_banner_event", map);

                        //跳转至内容对应页面
                        contentClickListener.onContentClick(bean.getContentDTOList().get(pos));
                    }
                });
            }
        }

        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "more" link passes the section bean itself, using the second onContentClick
                // overload.
                if (contentClickListener != null) {
                    contentClickListener.onContentClick(bean);
                }
            }
        });

        //样式及设置
        banner.setBannerAnimation(com.youth.banner.Transformer.Default);
        // The carousel advances every 3000 ms; start() is called last so it runs with every
        // setting applied.
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(5);
        banner.start();
    }

    /**
     * 绑定作业入口
     */
    public final void bindTaskCards(BaseViewHolder holder, HomeEntity entity) {
        //预习
        BLTextView previewTagTv = holder.getView(R.id.task_head_tag_tv);
        //复习
        BLTextView reviewTagTv = holder.getView(R.id.task_head_temp_tag_tv);
        //作业
        BLTextView homeworkTagTv = holder.getView(R.id.task_head_normal_tag_tv);
        // Records are matched to their tag by task type, ignoring case; other types are ignored. A
        // type with no record this time keeps its list and tag from the layout or an earlier bind.
        List<LearningLessonRecord> taskList = entity.getTaskList();
        for (int i = 0; i < taskList.size(); i++) {
            LearningLessonRecord record = taskList.get(i);
            String taskType = record.getTaskType();

            // Pending count is total minus completed. With 120 total and 10 done the tag reads
            // "99+"; with 5 and 5 it is 0 and the tag is hidden, and a negative result also hides
            // it.
            int waitingCount = record.getTotalLessonCount() - record.getCompletedLessonCount();
            String displayCount = waitingCount > 99 ? "99+" : String.valueOf(waitingCount);
            if ("preview".equalsIgnoreCase(taskType)) {
                // 预习
                previewRecords.clear();
                if (record.getLearningLessonRecordDTOList() != null) {
                    previewRecords.addAll(record.getLearningLessonRecordDTOList());
                }
                previewTagTv.setVisibility(waitingCount > 0 ? View.VISIBLE : View.GONE);
                previewTagTv.setText(displayCount);
            } else if ("review".equalsIgnoreCase(record.getTaskType())) {
                // 复习
                reviewRecords.clear();
                if (record.getLearningLessonRecordDTOList() != null) {
                    reviewRecords.addAll(record.getLearningLessonRecordDTOList());
                }
                reviewTagTv.setVisibility(waitingCount > 0 ? View.VISIBLE : View.GONE);
                reviewTagTv.setText(displayCount);
            } else if ("homework".equalsIgnoreCase(record.getTaskType())) {
                // 常规作业
                homeworkRecords.clear();
                if (record.getLearningLessonRecordDTOList() != null) {
                    homeworkRecords.addAll(record.getLearningLessonRecordDTOList());
                }
                homeworkTagTv.setVisibility(waitingCount > 0 ? View.VISIBLE : View.GONE);
                homeworkTagTv.setText(displayCount);
            }
        }
        // The listeners capture the shared lists rather than copies, so whatever the last bind
        // stored is what the detail page receives.
        FrameLayout previewLayout = holder.getView(R.id.fl_task_head_container);
        FrameLayout reviewViewLayout = holder.getView(R.id.fl_task_temp_head_container);
        FrameLayout normalViewLayout = holder.getView(R.id.fl_task_normal_head_container);
        previewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the task detail route with the type string and the preview records as a
                // serialized extra.
                ARouter.getInstance()
                        .build("/task/detail")
                        .withString("type", "preview")
                        .withSerializable("list", (Serializable) previewRecords)
                        .navigation();
            }
        });
        reviewViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/task/detail")
                        .withString("type", "review")
                        .withSerializable("list", (Serializable) reviewRecords)
                        .navigation();
            }
        });
        normalViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/task/detail")
                        .withString("type", "homework")
                        .withSerializable("list", (Serializable) homeworkRecords)
                        .navigation();
            }
        });
    }

    /**
     * 老师的备课和快捷入口，学生显示作业入口
     */
    public final void bindTools(BaseViewHolder holder, HomeEntity item) {
        // Teachers get two rounded image entries; other users get the task cards from
        // bindTaskCards in the same holder.
        if (UserSession.isTeacher()) {
            ImageView preparationView = holder.getView(R.id.iv_preparation_lesson);
            ImageView filterView = holder.getView(R.id.iv_class_attendance);
            GlideHelper.with(getContext()).load(R.mipmap.bg_teacher_new_course)
                    .transform(new CenterCrop(), new RoundedCropTransform(8))
                    .into(preparationView);

            GlideHelper.with(getContext()).load(R.mipmap.bg_teacher_attendance)
                    .transform(new CenterCrop(), new RoundedCropTransform(8))
                    .into(filterView);

            preparationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts an empty Lesson event on RxBus for its subscribers; the history link
                    // in bindCourses posts the same event.
                    RxBus.getInstance().post(new Lesson());
                }
            });

            filterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance()
                            .build("/homework/class/filter")
                            .navigation();
                }
            });
        } else {
            bindTaskCards(holder, item);
        }
    }

    /**
     * Builds the teaching book strip. Each content entry with extra data becomes a
     * PhoneHomeBookEntity, the entries go into a nested RecyclerView with a new child adapter, and
     * taps go either to an unlock check or to the book detail page.
     */
    public final void bindTeachingBooks(BaseViewHolder holder, HomeEntity item) {
        holder.findView(R.id.tv_more_teaching_book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.trackEvent("aie_home_more_teaching_material", null);
                ARouter.getInstance()
                        .build("/teaching_book/list")
                        .navigation();
            }
        });

        // With a null list nothing below runs, so the nested RecyclerView keeps any adapter an
        // earlier bind set.
        if (item.getTeachingBookBeanList() != null) {
            List<PhoneHomeBookEntity> teachingBookEntities = new ArrayList<>();
            for (HomeContentBean.ContentDTOList bean : item.getTeachingBookBeanList()) {
                String extraDataStr = bean.getExtraData();
                // Entries with empty extra data are skipped, so indices in teachingBookEntities,
                // not in the source list, match child adapter positions.
                if (!TextUtils.isEmpty(extraDataStr)) {
                    HomeContentBean.ExtraDataBean extraDataBean = GsonUtils.fromJson(extraDataStr, HomeContentBean.ExtraDataBean.class);
                    PhoneHomeBookEntity teachingBookEntity = new PhoneHomeBookEntity();
                    // Type 0 when judgeIsMeiHui accepts the supplier, otherwise 1; the child
                    // adapter receives this type with the bean.
                    if (ObjectKtUtilKt.judgeIsMeiHui(extraDataBean.getSupplier())) {
                        teachingBookEntity.setType(0);
                    } else {
                        teachingBookEntity.setType(1);
                    }

                    teachingBookEntity.setBean(bean);
                    teachingBookEntities.add(teachingBookEntity);
                }
            }

            // A new child adapter on every bind; its empty view is set once it is attached.
            BaseQuickAdapter adapter = new PhoneHomeTeachingBookAdapter(getContext(), teachingBookEntities);
            RecyclerView recyclerView = holder.getView(R.id.rv_teaching_books);
            recyclerView.setAdapter(adapter);
            adapter.setEmptyView(R.layout.item_home_book_empty);
            // The gap between three fixed-width books is the screen width minus both side margins
            // and the three book widths, split into two gaps. A 1080 px screen, 48 px margins and
            // 300 px books give (1080 - 96 - 900) / 2 = 42 px.
            final int spacing = (AppUtils.getScreenWidth(getContext())
                    - (int) getContext().getResources().getDimension(R.dimen.home_side_margin) * 2
                    - (int) getContext().getResources().getDimension(R.dimen.home_book_width) * 3) / 2;
            // The decoration is added once per RecyclerView; without this check each rebind of a
            // recycled holder would stack another offset. The spacing value is captured from the
            // first bind.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int pos = parent.getChildLayoutPosition(view);
                        // Every item except the first is shifted right by the gap.
                        if(pos != 0) {
                            outRect.left = spacing;
                        }
                    }
                });
            }
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // Reads from teachingBookEntities, the list given to the child adapter, so
                    // position i lines up with the tapped book.
                    HomeContentBean.ContentDTOList bean = teachingBookEntities.get(i).getBean();
                    HomeContentBean.ExtraDataBean bookExtraData = GsonUtils.fromJson(bean.getExtraData(), HomeContentBean.ExtraDataBean.class);
                    // Stays empty when the schema has no extendParam or its JSON fails to parse;
                    // optString also yields an empty string when the key is absent.
                    String publishInfoId = "";
                    Uri uri = Uri.parse(bean.getSchema());
                    String extendParam = uri.getQueryParameter("extendParam");
                    if(!TextUtils.isEmpty(extendParam)){
                        String content = new String(extendParam.getBytes(), StandardCharsets.UTF_8);
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            publishInfoId = jsonObject.optString("publishInfoId");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Locked books go to the unlock check page with the publish id. Others open
                    // the detail page with type "set" or "single", taken from the extra data flag.
                    if(bookExtraData.isIsLocked()){
                        //解锁
                        ARouter.getInstance().build("/teaching_book/check/result")
                                .withString("type", "unlock")
                                .withString("bookPublishId", publishInfoId)
                                .navigation();
                    }else{
                        //教材详情
                        ARouter.getInstance()
                                .build("/teaching_book/detail/0")
                                .withString("printInfoId", "")
                                .withString("publishId", publishInfoId)
                                .withString("type", bookExtraData.isIsSet() ? "set" : "single")
                                .withString("title", "")
                                .navigation();
                    }
                }
            });
        }
    }

    /**
     * 绑定问候语
     */
    public final void bindGreeting(BaseViewHolder holder, HomeEntity item) {
        // The nickname wins; the user name is used only when the nickname is empty.
        String name = TextUtils.isEmpty(UserSession.getNickName()) ?
                UserSession.getUserName() : UserSession.getNickName();

        SpannableString greeting = new SpannableString("Hi," + name);
        // Offset 3 is the length of "Hi,", so only the name part is colored main blue.
        greeting.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.main_blue)), 3, greeting.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 问候语
        ((TextView) holder.getView(R.id.tv_nick_name)).setText(greeting);

        // 等级
        String level = TextUtils.isEmpty(UserSession.getStudentLevel()) ? "1" : UserSession.getLevelNumber();
        ((TextView) holder.getView(R.id.tv_level)).setText(level);

        // The left image posts an empty Unit event on RxBus for its subscribers.
        holder.getView(R.id.iv_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getInstance().post(new Unit());
            }
        });

        // 个人中心
        holder.getView(R.id.iv_right_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance()
                            .build("/person/center/0")
                            .navigation();
                }
            });

        //Banner
        Banner banner = holder.getView(R.id.ad_banner);
        // The greeting row also hosts the news banner. It is built like the special banner but
        // from getBannerBeanList, and it is tagged "news" in analytics.
        newsBannerPlaceholders = new ArrayList<>();
        newsBannerPlaceholders.add(R.drawable.ic_default_banner_logo);
        banner.setBannerStyle(1);
        banner.setImageLoader(new BannerLoader(getContext()));
        if (item.getBannerBeanList() == null || item.getBannerBeanList().size() == 0) {
            banner.setImages(newsBannerPlaceholders);
        } else {
            List<String> pathLists = new ArrayList<>();
            int size = item.getBannerBeanList().size();
            for (int i = 0; i < size; i++) {
                pathLists.add(item.getBannerBeanList().get(i).getVerticalCoverUrl());
            }

            if (pathLists.size() > 0) {
                banner.setImages(pathLists);
                banner.setOnBannerListener(pos -> {
                    if (contentClickListener != null) {
                        //数据埋点
                        Map<String, Object> map = new HashMap<>();
                        map.put("banner_type", "news");
                        AnalyticsUtils.trackEvent("aie_home_banner_event", map);

                        // pos indexes getBannerBeanList because pathLists holds one URL per entry
                        // in the same order.
                        contentClickListener.onContentClick(item.getBannerBeanList().get(pos));
                    }
                });
            }
        }

        //样式及设置
        banner.setBannerAnimation(com.youth.banner.Transformer.Default);
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(5);
        banner.start();
    }

    /**
     * Wires the fairyland card: the "more" link always opens the fairyland list, and the image's
     * target depends on whether any entry exists.
     */
    public final void bindFairyland(BaseViewHolder holder, HomeEntity item) {
        holder.getView(R.id.tv_fairyland_more).setOnClickListener(
                v -> ARouter.getInstance()
                        .build("/fairyland/0")
                        .navigation());
        List<FairylandBean> fairylandBeanList = item.getFairylandBeanList();
        ImageView imageView = holder.getView(R.id.iv_fairyland);
        // Only the first entry is used; its cover fills the image and a tap opens its url in the
        // web page route with its title. With no entries the image opens the fairyland list, like
        // the "more" link.
        if(fairylandBeanList.size() > 0) {
            String coverUrl = fairylandBeanList.get(0).getCover();
            GlideHelper.with(getContext()).load(coverUrl)
                    .transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dipToPx(15.0f)))
                    .into(imageView);

            holder.getView(R.id.iv_fairyland).setOnClickListener(
                    v -> ARouter.getInstance()
                            .build("/js_web/0")
                            .withString("title", fairylandBeanList.get(0).getTitle())
                            .withString("url", fairylandBeanList.get(0).getUrl())
                            .navigation());
        }else{
            holder.getView(R.id.iv_fairyland).setOnClickListener(
                    v -> ARouter.getInstance()
                            .build("/fairyland/0")
                            .navigation());
        }
    }

    // 入学测试
    public final void bindEntranceTest(BaseViewHolder holder, HomeEntity item) {
        // The button opens the entrance test web page with a fixed URL and the localized
        // start-test title.
        BLLinearLayout viewLayout = holder.getView(R.id.ll_test_button);
        viewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/js_web/0")
                        .withString("title", getContext().getString(R.string.start_entrance_test))
                        .withString("url", "https://cdn.learning-app.example/H5/entrance_test/index.html?lessonId=-1&lessonStageId=-1&lessonCoursewareId=-1")
                        .navigation();
            }
        });
    }

    /**
     * 课程相关
     */
    public final void bindCourses(BaseViewHolder holder, HomeEntity item) {
        // Course rows are inflated and appended on each bind, so the container is emptied first;
        // otherwise a recycled holder would show old rows plus new ones.
        LinearLayout courseLayout = holder.getView(R.id.ll_course_list);
        courseLayout.removeAllViews();
        TextView historyTv = holder.getView(R.id.tv_history);
        historyTv.setOnClickListener(v -> RxBus.getInstance().post(new Lesson()));
        List<RebuildCourseBean> rebuildCourseBeanList = item.getCourseBeanList();

        // A null or empty list shows only the empty-course view.
        if (rebuildCourseBeanList == null || rebuildCourseBeanList.size() == 0) {
            showEmptyCourses(courseLayout);
        } else {
            List<RebuildCourseBean> lastCourses = new ArrayList<>();
            lastCourses.clear();
            List<RebuildCourseBean> courseLists = new ArrayList<>();
            courseLists.clear();
            // courseLists gets the first two entries that are neither status "2" nor AI lessons,
            // in source order, and the loop stops once two are found.
            for (RebuildCourseBean bean : rebuildCourseBeanList) {
                if (!"2".equalsIgnoreCase(bean.getStatus()) && !"AI_LESSON".equalsIgnoreCase(bean.getType())) {
                    courseLists.add(bean);
                }
                if (courseLists.size() >= 2) {
                    break;
                }
            }
            List<RebuildCourseBean> aiLessonTmpList = filterAiLessons(rebuildCourseBeanList);
            // When neither list has entries, for example when every non-AI entry has status "2",
            // the empty view is shown and nothing else runs.
            if (courseLists.size() == 0 && aiLessonTmpList.size() == 0) {
                showEmptyCourses(courseLayout);
                return;
            }

            Map<String, List<RebuildCourseBean>> courseMap = new HashMap<>();
            List<RebuildCourseBean> firstCourseList = new ArrayList<>();
            firstCourseList.clear();
            // firstCourseList holds every non-status-"2" regular course plus every AI lesson, in
            // source order. Because courseLists or the AI list has an entry here, it is never
            // empty, so get(0) below always finds one.
            for (RebuildCourseBean bean : rebuildCourseBeanList) {
                if (!"2".equalsIgnoreCase(bean.getStatus()) && !"AI_LESSON".equalsIgnoreCase(bean.getType())) {
                    firstCourseList.add(bean);
                }
                if ("AI_LESSON".equalsIgnoreCase(bean.getType())) {
                    firstCourseList.add(bean);
                }
            }
            // Groups entries by the local calendar date of their start time, keyed as yyyy-MM-dd,
            // keeping source order within each day.
            for (RebuildCourseBean bean : firstCourseList) {
                long time = TimeUtils.parseGmtTime(bean.getStartTime());
                String d = TimeUtils.formatLocalTime(time, "yyyy-MM-dd");
                if (courseMap.containsKey(d)) {
                    List<RebuildCourseBean> courseList = courseMap.get(d);
                    Objects.requireNonNull(courseList).add(bean);
                } else {
                    List<RebuildCourseBean> l = new ArrayList<>();
                    l.add(bean);
                    courseMap.put(d, l);
                }
            }
            // The date of the first entry in source order decides which day's group is examined;
            // nothing here sorts by time.
            long firstTime = TimeUtils.parseGmtTime(firstCourseList.get(0).getStartTime());
            String firstDay = TimeUtils.formatLocalTime(firstTime, "yyyy-MM-dd");
            List<RebuildCourseBean> sameDay = courseMap.get(firstDay);
            // With two or more entries on that day, the day's entries are split into AI lessons
            // and regular courses.
            if (sameDay != null && sameDay.size() > 1) {
                List<RebuildCourseBean> aiLessons = new ArrayList<>();
                List<RebuildCourseBean> courses = new ArrayList<>();
                for (RebuildCourseBean bean : sameDay) {
                    String type = bean.getType();
                    if ("AI_LESSON".equalsIgnoreCase(type) || "2".equalsIgnoreCase(bean.getStatus())) {
                        aiLessons.add(bean);
                    } else {
                        courses.add(bean);
                    }
                }
                // If the day holds only one kind, its first two entries are used; the group size
                // above 1 guarantees subList(0, 2) has two.
                if (aiLessons.size() == 0 || courses.size() == 0) {
                    lastCourses.addAll(sameDay.subList(0, 2));
                }
                // A mixed day adds the first regular course, then the first AI lesson. With two or
                // more AI lessons, two more are appended, so lastCourses can exceed two entries;
                // the trim below keeps the earliest two added.
                if (aiLessons.size() > 0 && courses.size() > 0) {
                    lastCourses.add(courses.get(0));
                    lastCourses.add(aiLessons.get(0));
                }
                if (aiLessons.size() > 1) {
                    lastCourses.add(aiLessons.get(0));
                    lastCourses.add(aiLessons.get(1));
                }
            } else {
                // A day with one entry falls back to courseLists and the AI list, using whichever
                // is non-empty, or both when both have entries.
                if (courseLists.size() == 0) {
                    lastCourses.addAll(aiLessonTmpList);
                } else {
                    if (aiLessonTmpList.size() == 0) {
                        lastCourses.addAll(courseLists);
                    } else {
                        // 优先展示要上课程
                        long time1 = TimeUtils.parseGmtTime(aiLessonTmpList.get(0).getStartTime());
                        String dayKey = TimeUtils.formatLocalTime(time1, "yyyy-MM-dd");

                        long time2 = TimeUtils.parseGmtTime(courseLists.get(0).getStartTime());
                        String d1 = TimeUtils.formatLocalTime(time2, "yyyy-MM-dd");
                        // When the first AI lesson and the first regular course share a date, this
                        // pair is added and the check below adds a second pair. The trim keeps the
                        // first two, so same-day pairs show the regular course first.
                        if (dayKey.equalsIgnoreCase(d1)) {
                            // 正常课程在前, AI 课程在后
                            lastCourses.add(courseLists.get(0));
                            lastCourses.add(aiLessonTmpList.get(0));
                        }

                        // Otherwise the earlier start decides the order: regular first when it
                        // starts before the AI lesson, AI first in every other case.
                        if (TimeUtils.isBefore(courseLists.get(0).getStartTime(), aiLessonTmpList.get(0).getStartTime())) {
                            // 正常课程在前, AI 课程在后
                            lastCourses.add(courseLists.get(0));
                            lastCourses.add(aiLessonTmpList.get(0));
                        } else {
                            // AI 课程在前, 正常课程在后
                            lastCourses.add(aiLessonTmpList.get(0));
                            lastCourses.add(courseLists.get(0));
                        }
                    }
                }
            }
            // At most two rows are shown; subList is a view of lastCourses, which is only read
            // here.
            List<RebuildCourseBean> dataList = lastCourses.size() > 2 ? lastCourses.subList(0, 2) : lastCourses;
            for (int i = 0; i < dataList.size(); i++) {
                View courseView = View.inflate(getContext(), R.layout.item_course_t, null);
                View lineView = courseView.findViewById(R.id.v_line);
                // The divider appears only between rows, never under the last one.
                if (i < dataList.size() - 1) {
                    lineView.setVisibility(View.VISIBLE);
                } else {
                    lineView.setVisibility(View.GONE);
                }
                final RebuildCourseBean course = dataList.get(i);
                long timeStart = TimeUtils.parseGmtTime(course.getStartTime());
                ((TextView) courseView.findViewById(R.id.tv_course_name)).setText(course.getLessonName());
                // AI lessons get their own status and click handling in bindCourseItem; every
                // other type is handled inline below.
                if ("AI_LESSON".equalsIgnoreCase(course.getType())) {
                    bindCourseItem(courseView, course, timeStart);
                    courseLayout.addView(courseView);
                } else {
                    GlideHelper.with(getContext()).load(R.mipmap.icon_m1_lesson_logo).transform(new RoundedCropTransform(8)).into((ImageView) courseView.findViewById(R.id.iv_logo));
                    // The start is shown as MM-dd HH:mm and the end as HH:mm after a dash.
                    String startTime = TimeUtils.formatLocalTime(timeStart, "MM-dd HH:mm");

                    ((BLTextView) courseView.findViewById(R.id.tv_course_time)).setText(startTime);
                    long timeEnd = TimeUtils.parseGmtTime(course.getEndTime());
                    // Holds the current time at bind, not the course start. The click listener
                    // captures it, so onCourseClick judges with the bind-time clock rather than
                    // the tap time.
                    final long startTimestamp = System.currentTimeMillis();
                    final long endTimestamp = timeEnd;
                    String endTime = TimeUtils.formatLocalTime(timeEnd, "HH:mm");
                    ((TextView) courseView.findViewById(R.id.tv_time_duration)).setText(String.format(" - %s", endTime));
                    TextView courseTv = courseView.findViewById(R.id.tv_finish);
                    TextView modifyTv = courseView.findViewById(R.id.tv_modify);
                    courseTv.setVisibility(View.VISIBLE);
                    // Defaults before the time checks: the status shows the "ready" text and the
                    // modify and enter views are hidden; the branches below only switch the enter
                    // view on.
                    modifyTv.setVisibility(View.INVISIBLE);

                    LinearLayout enterLayout = courseView.findViewById(R.id.ll_enter);
                    ImageView enterTv = courseView.findViewById(R.id.iv_enter);
                    enterLayout.setVisibility(View.INVISIBLE);

                    courseTv.setText(getContext().getString(R.string.home_page_m1_class_status_ready));
                    // An ONTC course that has not ended, for a non-supervisor, gets grey status.
                    // The enter icon appears from CacheConfig.cacheExpiryMs before the start until
                    // the end. With a 15-minute window and a 10:00–10:45 class, a bind at 9:50
                    // shows the icon and one at 9:40 does not.
                    if ("ONTC".equals(course.getType().toUpperCase()) && (startTimestamp < endTimestamp) && (!course.isSupervisor())) {
                        courseTv.setTextColor(ContextCompat.getColor(getContext(), R.color.btn_text_disable));
                        if ((startTimestamp >= (timeStart - CacheConfig.cacheExpiryMs)) && (startTimestamp <= endTimestamp)) {
                            GlideUtils.loadImage(getContext(), R.drawable.icon_enter, enterTv);
                            enterLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Other courses, before start: blue status with the enter icon inside the
                        // same lead window, grey status when the start is further out.
                        if (startTimestamp < timeStart) {
                            // 上课时间>当前时间
                            long spaceTime = timeStart - startTimestamp;
                            if (spaceTime >= 0 && spaceTime <= CacheConfig.cacheExpiryMs) {
                                courseTv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_blue));
                                courseTv.setVisibility(View.VISIBLE);
                                modifyTv.setVisibility(View.INVISIBLE);
                                GlideUtils.loadImage(getContext(), R.drawable.icon_enter, enterTv);
                                enterLayout.setVisibility(View.VISIBLE);
                            } else {
                                courseTv.setVisibility(View.VISIBLE);
                                courseTv.setTextColor(ResourceUtils.getColor(R.color.text_gray));
                            }
                        } else {
                            // During class the status is blue with the enter icon; after the end
                            // it is grey.
                            if (startTimestamp >= timeStart && startTimestamp < endTimestamp) {
                                // 上课中
                                courseTv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_blue));
                                courseTv.setVisibility(View.VISIBLE);
                                modifyTv.setVisibility(View.INVISIBLE);
                                GlideUtils.loadImage(getContext(), R.drawable.icon_enter, enterTv);
                                enterLayout.setVisibility(View.VISIBLE);
                            } else {
                                courseTv.setVisibility(View.VISIBLE);
                                courseTv.setTextColor(ResourceUtils.getColor(R.color.text_gray));
                            }
                        }
                    }

                    // A status tap goes through onCourseClick, which blocks ONTC non-supervisor
                    // joins with a dialog; a tap on the row opens the course detail page.
                    courseTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onCourseClick(course, startTimestamp, endTimestamp);
                        }
                    });
                    courseView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    courseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance()
                                    .build("/course/detail/0")
                                    .withSerializable("courseBean", course)
                                    .navigation();
                        }
                    });
                    courseLayout.addView(courseView);
                }
            }
        }
    }

    /**
     * 绘本
     */
    public final void bindPictureBooks(BaseViewHolder holder, HomeEntity item) {
        // A snapshot shared by the child adapter and the click handler, so position i maps to the
        // same book in both.
        List<HomeContentBean.ContentDTOList> tmpList = new ArrayList<>();
        tmpList.addAll(item.getBookBeanList());
        RecyclerView recyclerView = holder.getView(R.id.rv_picture_books);

        holder.getView(R.id.tv_more_picture_books).setOnClickListener(v -> {
            AnalyticsUtils.trackEvent("aie_home_more_picture_books", null);
            ARouter.getInstance()
                    .build("/new/picture_book/lib")
                    .withString("title", getContext().getString(R.string.new_picture_book_library))
                    .navigation();
        });
        BaseQuickAdapter adapter = new PhoneHomeBookAdapter(tmpList);
        recyclerView.setAdapter(adapter);
        // The empty view gets the book-empty text in place of the layout's own.
        View headerView = View.inflate(getContext(), R.layout.item_home_book_empty, null);
        TextView textView = headerView.findViewById(R.id.tv_header_desc);
        textView.setText(getContext().getString(R.string.book_empty));
        adapter.setEmptyView(headerView);
        final int spacing = (AppUtils.getScreenWidth(getContext())
                - (int) getContext().getResources().getDimension(R.dimen.home_side_margin) * 2
                - (int) getContext().getResources().getDimension(R.dimen.home_book_width) * 3) / 2;
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int pos = parent.getChildLayoutPosition(view);
                    // Only positions 1 and 2 get a left offset, giving the two gaps between the
                    // first three books; later positions get none.
                    if(pos == 1 || pos == 2) {
                        outRect.left = spacing;
                    }
                }
            });
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Tracks the book type and name before routing the entry's schema.
                Map<String, Object> map = new HashMap<>();
                map.put("book_type", tmpList.get(i).getType());
                map.put("picture_book_name", tmpList.get(i).getName());
                AnalyticsUtils.trackEvent("aie_home_picture_book_page", map);
                // The cast fails unless getContext() returns an Activity. The weak reference keeps routing
                // from holding on to it.
                UrlRouter.routeHost(
                        tmpList.get(i).getSchema(),
                        new WeakReference<>((Activity) getContext())
                );
            }
        });
    }

    /**
     * 给列表适配器设置数据时调用
     *
     * @param helper ViewHolder
     * @param item   要显示的数据
     */
    @Override
    public void convert(BaseViewHolder helper, HomeEntity item) {
        // A null item binds nothing, and view types without a case, such as 7, leave the holder as
        // it is.
        if (item == null) {
            return;
        }
        switch (helper.getItemViewType()) {
            case 1:
                bindGreeting(helper, item);
                break;
            case 2:
                bindCourses(helper, item);
                break;
            case 3:
                bindTools(helper, item);
                break;
            case 4:
                bindPictureBooks(helper, item);
                break;
            case 5:
                bindFairyland(helper, item);
                break;
            case 6:
                bindAudioCard(helper);
                break;
            case 8:
                bindEntranceTest(helper, item);
                break;
            case 9:
                bindTeachingBooks(helper, item);
                break;
            case 10:
                bindSpecialBanner(helper, item);
                break;
        }
    }

    /**
     * 没有课程显示
     */
    public final void showEmptyCourses(LinearLayout courseLayout) {
        // Added at full width to the container, which bindCourses has already emptied.
        View emptyView = View.inflate(getContext(), R.layout.item_new_empty_course, null);
        courseLayout.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Applies the ONTC rule from the status coloring. With startTimestamp before endTimestamp and
     * no supervisor flag, a tip dialog with a no-op button listener replaces the join; otherwise
     * the course goes to courseClickListener when one is set.
     */
    public void onCourseClick(RebuildCourseBean course, long startTimestamp, long endTimestamp) {
        if ("ONTC".equals(course.getType().toUpperCase()) && (startTimestamp < endTimestamp) && (!course.isSupervisor())) {
            MessageDialogs.showTipsDialogWithListener(
                    getContext(),
                    getContext().getResources().getString(R.string.dialog_title),
                    getContext().getResources().getString(R.string.course_can_not_join),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
        } else {
            if (courseClickListener != null) {
                courseClickListener.onCourseClick(course);
            }
        }
    }

    /**
     * Both the "more" text and the background image open the audio playlist route.
     */
    public final void bindAudioCard(BaseViewHolder helper) {
        TextView moreView = helper.getView(R.id.tv_more_activity);
        moreView.setOnClickListener(v ->
                ARouter.getInstance()
                        .build("/audio/play/list")
                        .navigation());
        // The header image is loaded with center crop and rounded corners of 15.
        GlideHelper.with(getContext()).load(R.drawable.audio_play_list_header_bg)
                .transform(new CenterCrop(), new RoundedCropTransform(15))
                .into((ImageView) helper.getView(R.id.iv_audio_bg));
        ImageView imageView = helper.getView(R.id.iv_audio_bg);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/audio/play/list")
                        .navigation();
            }
        });
    }

    /**
     * Returns the AI_LESSON entries in source order as a new list, leaving the input unchanged.
     */
    public final List<RebuildCourseBean> filterAiLessons(List<RebuildCourseBean> rebuildCourseBeanList) {
        List<RebuildCourseBean> courses = new ArrayList<>();
        for (RebuildCourseBean bean : rebuildCourseBeanList) {
            if ("AI_LESSON".equalsIgnoreCase(bean.getType())) {
                courses.add(bean);
            }
        }

        return courses;
    }

    /**
     * Binds an AI lesson row: the date only, no end time, and the AI logo.
     */
    public final void bindCourseItem(View courseView, RebuildCourseBean course, long timeStart) {
        String startTime = TimeUtils.formatLocalTime(timeStart, "MM-dd");
        ((BLTextView) courseView.findViewById(R.id.tv_course_time)).setText(startTime);
        ((TextView) courseView.findViewById(R.id.tv_time_duration)).setText("");
        GlideHelper.with(getContext()).load(R.mipmap.ai_lesson_icon).transform(new RoundedCropTransform(8)).into((ImageView) courseView.findViewById(R.id.iv_logo));
        courseView.findViewById(R.id.tv_modify).setVisibility(View.INVISIBLE);
        // A lesson that starts later on another day shows the delay label in place of the status.
        // One later today, or one already started, shows "enter lesson" in blue.
        if (System.currentTimeMillis() < TimeUtils.parseGmtTime(course.getStartTime())
                && !TimeUtils.isSameDay(System.currentTimeMillis(), timeStart)) {
            courseView.findViewById(R.id.tv_delay).setVisibility(View.VISIBLE);
            courseView.findViewById(R.id.tv_finish).setVisibility(View.INVISIBLE);
        } else {
            courseView.findViewById(R.id.tv_delay).setVisibility(View.INVISIBLE);
            IconTextView tvEnterClass = courseView.findViewById(R.id.tv_finish);
            tvEnterClass.setText(getContext().getString(R.string.home_page_m1_enter_lesson));
            tvEnterClass.setTextColor(ResourceUtils.getColor(R.color.main_blue));
            tvEnterClass.setVisibility(View.VISIBLE);
        }
        // Tapping the delay label shows a dialog that closes itself after 2000 ms.
        courseView.findViewById(R.id.tv_delay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialogs.showAutoDismissDialog(getContext(), getContext().getResources().getString(R.string.dialog_title), getContext().getResources().getString(R.string.room_out_time_can_not_join), 2000L);
            }
        });
        // A row tap reads the clock at tap time: before the start it shows the same dialog, from
        // the start on it opens the course detail page.
        courseView.setOnClickListener(v -> {
            if (System.currentTimeMillis() < TimeUtils.parseGmtTime(course.getStartTime())) {
                MessageDialogs.showAutoDismissDialog(getContext(), getContext().getResources().getString(R.string.dialog_title), getContext().getResources().getString(R.string.room_out_time_can_not_join), 2000L);
            } else {
                ARouter.getInstance()
                        .build("/course/detail/0")
                        .withSerializable("courseBean", course)
                        .navigation();
            }
        });
        courseView.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the tap time as both bounds to onCourseClick.
                onCourseClick(course, System.currentTimeMillis(), System.currentTimeMillis());
            }
        });
    }

    /**
     * 课程点击接口
     */
    public interface CourseClickListener{
        /**
         * Called with the course whose status was tapped once onCourseClick lets the join through.
         */
        void onCourseClick(RebuildCourseBean bean);
    }

    /**
     * 内容点击接口
     */
    public interface ContentClickListener{
        /**
         * Called with a single banner entry on a carousel tap.
         */
        void onContentClick(HomeContentBean.ContentDTOList bean);
        /**
         * Called with the whole section bean from the special banner "more" link.
         */
        void onContentClick(HomeContentBean bean);
    }

    /**
     * 设置课程点击监听器
     */
    public void setCourseClickListener(CourseClickListener listener) {
        // May be called before or after binding, since onCourseClick reads the field at tap time.
        this.courseClickListener = listener;
    }

    /**
     * 设置内容点击监听器
     */
    public void setContentClickListener(ContentClickListener listener) {
        // May be called before or after binding, since the banner and "more" handlers read the
        // field at tap time.
        this.contentClickListener = listener;
    }
}
