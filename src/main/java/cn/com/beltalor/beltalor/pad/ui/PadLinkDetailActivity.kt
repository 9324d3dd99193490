/*
 * Shows one lesson link on a tablet screen: lesson name, teacher, cover, date and time span, plus
 * a list of courseware items that open in a viewer chosen by item type. initData reads the intent
 * extras. When a linkBean is passed, its list is shown at once; otherwise TeacherPresenter fetches
 * the teacher and the resources. The presenter's callbacks showTeachers, showCourseResources and
 * showSaveResult then update the views. All item data lives in lessonDetails, which
 * setupResourceList hands to the adapter once and afterwards only refreshes. Tapping an item may
 * also send a learning record, and a successful save marks that row completed.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.CourseResourceAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.CourseResourceBean
import cn.com.beltalor.beltalor.bean.VideoResultBean
import cn.com.beltalor.beltalor.bean.rebuild.ForeignTeacherBean
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean
import cn.com.beltalor.beltalor.bean.rebuild.SaveLearningRecordParam
import cn.com.beltalor.beltalor.pad.bean.CourseLinkBean
import cn.com.beltalor.beltalor.utils.getGoneDrawable
import cn.com.beltalor.beltalor.utils.startARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import app.glide.GlideHelper
import app.lesson.contract.TeacherView
import app.lesson.presenter.TeacherPresenter
import app.util.DisplayUtils
import app.util.GlideImageEngine
import app.util.StatusBarUtils
import app.util.ResourceUtils
import app.ui.util.SelectiveCornerTransform
import app.util2.TimeUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.listener.OnItemClickListener
import java.util.Locale

/**
 * Registered with ARouter under this path; callers supply the extras "type", "courseBean",
 * "linkBean" and "cover" that initData reads.
 */
@Route(path = "/pad/link_detail")
class PadLinkDetailActivity : BaseRootActivity<TeacherPresenter>(), TeacherView {
    private var courseBean: RebuildCourseBean? = null
    private var linkBean: CourseLinkBean? = null
    /**
     * Backs the resource list. It is reassigned only before the adapter exists; after that, items
     * are appended with addAll and rows are read by the same positions the adapter reports.
     */
    private var lessonDetails: MutableList<CourseResourceBean.LessonCoursewareDetailsDTOListBean> = mutableListOf()
    private var resourceAdapter: CourseResourceAdapter? = null
    /**
     * Holds the "type" extra, compared ignoring case. "preview" and "review" choose the resource
     * category and decide whether a tap saves a learning record.
     */
    private var type: String? = ""
    /**
     * Row of the last tap that sent a learning record, or -1 before any such tap; showSaveResult
     * uses it to find the row to mark.
     */
    private var clickedPosition = -1

    override fun getLayoutId(): Int {
        return R.layout.rebuild_activity_pad_link_detail
    }

    override fun initInjector() {
        presenter = TeacherPresenter()
    }

    override fun getContentLayout() = ContentLayout(activity)

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.color_fff2cd))
    }

    override fun initData() {
        findViewById<ImageView>(R.id.iv_pad_back)!!.setOnClickListener { onBackPressed() }

        type = intent.getStringExtra("type")
        // courseBean is dereferenced in every later branch, while linkBean is optional and chooses
        // between intent data and network data below.
        courseBean = intent.getSerializableExtra("courseBean") as RebuildCourseBean
        if (intent.getSerializableExtra("linkBean") != null) linkBean =
            intent.getSerializableExtra("linkBean") as CourseLinkBean

        if (courseBean != null) {
            findViewById<TextView>(R.id.rebuild_pad_text_lesson)!!.text = courseBean?.lessonName
            findViewById<TextView>(R.id.rebuild_pad_text_link_teacher)!!.text =
                courseBean?.foreignTeacherName
            // The cover URL comes from its own extra, not from courseBean; a missing extra becomes
            // an empty string.
            val coverUrl = intent.getStringExtra("cover") ?: ""
            // The same drawable serves as placeholder and error image, so the slot looks the same
            // while loading and on failure. CenterCrop is listed before SelectiveCornerTransform,
            // so the corners are shaped on the already cropped bitmap.
            GlideHelper.with(this)
                .load(coverUrl)
                .placeholder(
                    getGoneDrawable(
                        R.color.color_ffffe4_two_F2,
                        0f,
                        0f,
                        DisplayUtils.dipToPx(15f),
                        DisplayUtils.dipToPx(15f)
                    )
                )
                .error(
                    getGoneDrawable(
                        R.color.color_ffffe4_two_F2,
                        0f,
                        0f,
                        DisplayUtils.dipToPx(15f),
                        DisplayUtils.dipToPx(15f)
                    )
                )
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        SelectiveCornerTransform(15, true, true, false, false)
                    )
                )
                .into(findViewById<ImageView>(R.id.rebuild_pad_iv_link_cover)!!)
            // The first teacher photo comes from courseBean; when no linkBean is passed,
            // showTeachers may later replace it with the fetched teacher's photo.
            GlideHelper.with(this).load(courseBean?.foreignTeacherPhotoUrl ?: "")
                .placeholder(R.drawable.rebuild_icon_teacher_default)
                .error(R.drawable.rebuild_icon_teacher_default).circleCrop()
                .into(findViewById<ImageView>(R.id.rebuild_pad_iv_link_teacher)!!)
            // Start and end are parsed with parseGmtTime and formatted with formatLocalTime. The
            // date label comes from the start alone, so a lesson that ends after midnight still
            // shows its start day.
            val startTime = TimeUtils.parseGmtTime(courseBean?.startTime)
            val date = TimeUtils.formatLocalTime(startTime, "yyyy-MM-dd")
            val startHour = TimeUtils.formatLocalTime(startTime, "HH:mm")
            val endTime = TimeUtils.parseGmtTime(courseBean?.endTime)
            val endHour = TimeUtils.formatLocalTime(endTime, "HH:mm")
            findViewById<TextView>(R.id.rebuild_pad_text_course_date)!!.text = date
            findViewById<TextView>(R.id.rebuild_pad_text_course_link_start)!!.text = startHour
            findViewById<TextView>(R.id.rebuild_pad_text_course_link_end)!!.text = endHour
        }

        // With a linkBean, the list comes from the intent and no request is made. Without one, the
        // teacher and resources are fetched, and the list is built in the presenter callbacks.
        if (linkBean != null) {
            findViewById<TextView>(R.id.rebuild_pad_text_link_name)!!.text = linkBean?.linkName
            // A null list in linkBean keeps the current empty list, so the list is built with no
            // items.
            if (linkBean?.list != null) lessonDetails = linkBean?.list!!
            setupResourceList()
        } else {
            // 加载课程外教信息
            if (courseBean!!.foreignTeacherId.length > 0) {
                // An empty foreignTeacherId skips the teacher request, and the photo from
                // courseBean stays.
                presenter.loadForeignTeachers(courseBean!!.foreignTeacherId!!.toLong())
            }
            // 加载资源
            presenter.loadCourseResources(
                courseBean!!.lessonId,
                courseBean!!.meetingId,
                ""
            )
        }
    }

    /**
     * Only the first teacher in the result is used; an empty result leaves the current photo.
     */
    override fun showTeachers(teacher: List<ForeignTeacherBean>) {
        if (teacher.size > 0) {
            GlideHelper.with(this)
                .load(teacher[0].photoResourceConvertedUrl)
                .placeholder(R.drawable.rebuild_icon_teacher_default)
                .circleCrop()
                .into(
                    findViewById<ImageView>(R.id.rebuild_pad_iv_link_teacher)!!
                )
        }
    }

    /**
     * On failure the photo is reset to the default teacher icon.
     */
    override fun showTeachersError() {
        GlideHelper.with(this).load(R.drawable.rebuild_icon_teacher_default)
            .circleCrop().into(findViewById<ImageView>(R.id.rebuild_pad_iv_link_teacher)!!)
    }

    /**
     * Resources are filtered by category, ignoring case: type "preview" keeps "before_class" and
     * "review" keeps "after_class". For example, type "Review" matches category "AFTER_CLASS". Any
     * other type gives an empty courseType, which matches only an empty category.
     */
    override fun showCourseResources(courseResources: List<CourseResourceBean>) {
        val courseType =
            if ("preview".equals(type, true)) "before_class"
            else if ("review".equals(type, true)) "after_class"
            else ""
        // An empty result skips setupResourceList, so neither the list nor its empty view is set
        // up here; the error callback does build it.
        if (courseResources.size > 0) {
            for (courseResourceBean in courseResources) {
                if (courseType.equals(courseResourceBean.category, true)) {
                    // Matching groups are appended in response order; a second call would add its
                    // items after the first call's items.
                    lessonDetails?.addAll(courseResourceBean.lessonCoursewareDetailsDTOList!!)
                }
            }
            setupResourceList()
        }
    }

    override fun showCourseResourcesError() {
        setupResourceList()
    }

    /**
     * A true result marks the row at clickedPosition as "completed" and redraws the list. False,
     * null, or no remembered row changes nothing.
     */
    override fun showSaveResult(result: Boolean?) {
        if (result == true) {
            if (clickedPosition != -1) {
                lessonDetails?.get(clickedPosition)?.isCompleted = "completed"
                resourceAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * A failed save leaves the row as it was.
     */
    override fun showSaveError() {

    }

    override fun onReload() {

    }

    /**
     * Sets up the adapter, empty view and click handling on the first call only; later calls just
     * call notifyDataSetChanged, so it can run after every data change.
     */
    private fun setupResourceList() {
        if (resourceAdapter == null) {
            resourceAdapter =
                CourseResourceAdapter(lessonDetails!!)
            val recyclerView = findViewById<RecyclerView>(R.id.rebuild_pad_rv_resource)!!
            recyclerView.adapter = resourceAdapter
            resourceAdapter?.setEmptyView(R.layout.adapter_empty_resource)
            // Tap flow: an item with no type gives the no-material message; otherwise a learning
            // record may be sent, and then the item opens by its type.
            resourceAdapter?.setOnItemClickListener(OnItemClickListener { _, _, position ->

                // 点击事件
                val detailsDTOSBean = resourceAdapter?.data?.get(position)
                if (detailsDTOSBean != null) {
                    val detailType = detailsDTOSBean.type

                    if (TextUtils.isEmpty(detailType)) {
                        showMessage(resources.getString(R.string.mine_download_no_material))
                        return@OnItemClickListener
                    } else {
                        // 预习 或者复习状态的是否完成未完成的保存学习记录
                        if ("preview".equals(type, true) ||
                            ("review".equals(type, true) && "not_completed".equals(
                                detailsDTOSBean.isCompleted,
                                true
                            ))
                        ) {
                            // In preview mode a record is sent on every tap, but in review mode
                            // only while the item is not_completed, so completed review items are
                            // not saved again. The record goes out before the type switch, so it
                            // is sent even when the item then shows the no-material message.
                            clickedPosition = position
                            // 保存学习记录
                            val param = SaveLearningRecordParam()
                            param.targetId = detailsDTOSBean.id
                            param.targetParentId = courseBean!!.lessonId
                            param.targetType = detailsDTOSBean.sourceType
                            param.achievementCount = 1
                            param.totalAchievement = 1
                            presenter.saveLearningRecord(param)
                        }

                        // Matching lowercases with the default locale, so "Video" and "VIDEO" both
                        // reach the video branch; unknown types open nothing.
                        when (detailType.lowercase(Locale.getDefault())) {
                            "picture" -> {
                                if (!TextUtils.isEmpty(detailsDTOSBean.url)) {
                                    // The picture previewer takes a list, so the single URL is
                                    // wrapped as one LocalMedia and opened at index 0.
                                    val mediaList = ArrayList<LocalMedia>()
                                    val localMedia = LocalMedia()
                                    localMedia.path = detailsDTOSBean.url
                                    mediaList.add(localMedia)
                                    PictureSelector.create(this@PadLinkDetailActivity)
                                        .themeStyle(R.style.Theme_Picture_Default)
                                        .isNotPreviewDownload(true)
                                        .loadImageEngine(GlideImageEngine.getInstance())
                                        .openExternalPreview(0, mediaList)
                                } else {
                                    showMessage(resources.getString(R.string.mine_download_no_material))
                                }
                            }

                            "h5" -> {
                                // H5 and document items open their convertedUrl rather than url,
                                // with the item name passed as title or name.
                                val h5Url = detailsDTOSBean.convertedUrl
                                val name = detailsDTOSBean.name
                                if (!TextUtils.isEmpty(h5Url)) {
                                    ARouter.getInstance()
                                        .build("/js_web/0")
                                        .withString("url", h5Url)
                                        .withString("title", name)
                                        .navigation()
                                } else {
                                    showMessage(resources.getString(R.string.mine_download_no_material))
                                }
                            }

                            "audio" -> {
                                // URL 不为空直接跳转播放，url 为空，提示没有资源
                                if (!TextUtils.isEmpty(detailsDTOSBean.convertedUrl)) {
                                    val data = Bundle()
                                    data.putString("musicName", detailsDTOSBean.name)
                                    data.putString("musicUrl", detailsDTOSBean.convertedUrl)
                                    startARouter("/pad/music_play", data)
                                } else {
                                    showMessage(resources.getString(R.string.mine_download_no_material))
                                }
                            }

                            "video" -> {
                                // video 资源需要转一下格式
                                if (detailsDTOSBean.videoInfo == null || detailsDTOSBean.videoInfo!!.size <= 0) {
                                    showMessage(resources.getString(R.string.mine_download_no_material))
                                } else {
                                    // videoInfo is wrapped in a VideoResultBean and serialized
                                    // with Gson, because the player route receives it as one
                                    // string extra.
                                    val videoResultBean = VideoResultBean()
                                    videoResultBean.videoInfo = detailsDTOSBean.videoInfo
                                    val videoResult = Gson().toJson(videoResultBean)

                                    openVideoPlayer(videoResult, detailsDTOSBean.name)
                                }
                            }

                            "document" -> {
                                val url = detailsDTOSBean.convertedUrl
                                val name = detailsDTOSBean.name
                                if (!TextUtils.isEmpty(url)) {
                                    ARouter.getInstance()
                                        .build("/preview/0")
                                        .withString("name", name)
                                        .withString("path", url)
                                        .navigation()
                                } else {
                                    showMessage(resources.getString(R.string.mine_download_no_material))
                                }
                            }

                            else -> {

                            }
                        }
                    }
                } else {
                    showMessage(resources.getString(R.string.mine_download_no_material))
                }
            })
        } else {
            resourceAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 打开视频播放器
     */
    private fun openVideoPlayer(videoResult: String, videoTitle: String) {
        val data = Bundle()
        data.putString("videoResult", videoResult)
        data.putString("lessonName", videoTitle)
        startARouter("/video_play/0", data)
    }
}
