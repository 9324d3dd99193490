/*
 * Shows one student's homework answer for review and lets a teacher write, edit and submit a
 * review made of text, up to nine pictures and up to three recordings. The presenter is asked for
 * OSS credentials, the homework resource, the student's answer and any existing review, and it
 * reports back through the HomeworkReviewView callbacks that fill the lists and build the
 * adapters. On submit, local files are uploaded to OSS and their paths are rewritten to OSS paths
 * before the presenter sends the review. If the review is rejected, the original paths are put
 * back. Student and teacher recordings share one AudioPlayHelper player, and the play indices
 * together with isStudent decide which list's playing flags the player callbacks update.
 */
package cn.com.beltalor.beltalor.pad.ui

import com.lzx.starrysky.control.PlayerControl
import android.Manifest
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import butterknife.OnClick
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.StudentAnswerAudioAdapter
import cn.com.beltalor.beltalor.adpter.rebuild.StudentAnswerPicAdapter
import cn.com.beltalor.beltalor.adpter.rebuild.TeacherReviewAudioAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkResourceBean
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkResourceQueryParams
import cn.com.beltalor.beltalor.bean.rebuild.OssAccessBean
import cn.com.beltalor.beltalor.bean.rebuild.StudentWorkAnswerDTO
import cn.com.beltalor.beltalor.bean.rebuild.StudentWorkRecordReviewDTO
import cn.com.beltalor.beltalor.bean.rebuild.TeacherReviewSubmitParams
import cn.com.beltalor.beltalor.mvp.dialog.StudentWorkRecordFragment
import cn.com.beltalor.beltalor.utils.ItemTouchMoveHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lzx.starrysky.provider.SongInfo
import com.tbruyelle.rxpermissions2.RxPermissions
import app.model.entity.SyncState
import app.model.entity.Tag
import app.glide.UserSession
import app.audio.playback.AudioPlayHelper
import app.audio.playback.PlaybackListener
import app.lesson.view.HomeworkReviewView
import app.presenter.HomeworkPresenter
import app.bus.RxBus
import app.upload.OssClientManager
import app.upload.OssUploader
import app.upload.UploadCallback
import app.util.GlideImageEngine
import app.util.StatusBarUtils
import app.util.file.AppStorage
import app.util2.LanguageUtils
import app.util2.TimeUtils
import app.log.LogUtil
import kotlinx.android.synthetic.main.activity_n_review_work.*
import java.io.File
import java.util.UUID

@Route(path = "/pad/review/work")
class PadStudentReviewActivity : BaseRootActivity<HomeworkPresenter>(), HomeworkReviewView,
    PlaybackListener {

    /**
     * Adapters are built lazily on first use. The two teacher adapters are thrown away and rebuilt
     * whenever the matching editReview flag is true, so that their editable mode can change.
     */
    private var studentPicAdapter: StudentAnswerPicAdapter? = null
    private var studentAudioAdapter: StudentAnswerAudioAdapter? = null
    private var teacherAudioAdapter: TeacherReviewAudioAdapter? = null
    private var teacherPicAdapter: StudentAnswerPicAdapter? = null


    /** 录音时长 */
    private var recordDuration: Long = 0L

    /** 评论图片时 单击删除 RecycleView焦点状态 */
    private var editReviewPic = false

    /** 评论录音时 单击删除 RecycleView焦点状态 */
    private var editReviewRecord = false

    /** 区分录音按钮状态 */
    private var checkRecord = false

    /**
     * Created only when the teacher picture adapter is built in edit mode. Later non-rebuild calls
     * to setupTeacherPicAdapter use it to move the pinned position onto the trailing "add"
     * placeholder.
     */
    private var onItemTouchHelper: ItemTouchMoveHelper? = null
    private var lessonCoursewareId: String = ""
    private var lessonId: String = ""
    private val studentPicList: MutableList<StudentWorkAnswerDTO.AllResourceList.ResourceList> =
        ArrayList()
    private val studentAudioList: MutableList<StudentWorkAnswerDTO.AllResourceList.ResourceList> =
        ArrayList()
    private val teacherAudioList: MutableList<StudentWorkAnswerDTO.AllResourceList.ResourceList> =
        ArrayList()
    private val teacherPicList: MutableList<StudentWorkAnswerDTO.AllResourceList.ResourceList> =
        ArrayList()

    /**
     * Each pair is a teacher resource and the local path it had before submitReview replaced it
     * with an OSS path. restoreLocalPaths uses these pairs to undo the rewrite when a submission
     * does not pass.
     */
    private val pendingLocalPaths =
        ArrayList<Pair<StudentWorkAnswerDTO.AllResourceList.ResourceList, String>>()

    /**
     * An index into studentAudioList or teacherAudioList for the item last started from that list,
     * with -1 meaning none. Deleting a teacher recording resets the teacher index because the
     * later items shift.
     */
    private var currentStudentPlayIndex = -1
    private var currentTeacherPlayIndex = -1
    /**
     * Set to 1 by teacher audio clicks and 2 by student audio clicks. The player callbacks and
     * stopPlayback treat 2 as the student list and any other value, including the initial -1, as
     * the teacher list.
     */
    private var isStudent = -1
    private var studentId = ""
    private var homeworkType: String = ""
    private var homeworkUrl: String = ""
    /**
     * Taken from the loaded student answer and sent as homeworkAnswerRecordId on submit, so it
     * stays empty until showReviewAnswer has run.
     */
    private var answerRecordId: String = ""

    override fun getLayoutId() = R.layout.activity_n_review_work

    override fun initView() {
        //修改activity状态栏颜色
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.base))
        StatusBarUtils.setLightStatusBar(activity, true)
        pad_iv_back.setOnClickListener {
            finish()
        }
    }

    override fun getContentLayout(): ContentLayout {
        return contentLt
    }

    override fun initInjector() {
        presenter = HomeworkPresenter()
    }

    /**
     * Registers this activity as a player listener, which onDestroy undoes. It then starts the
     * four presenter requests, shows the loading state that the later show* callbacks close,
     * subscribes to recording events and wires the live character counter.
     */
    override fun initData() {
        AudioPlayHelper.getInstance().addListener(this)
        // The launching intent must carry lessonCoursewareId, lessonId and studentId. The `!!`
        // makes a missing extra, or missing extras for studentId, throw here.
        lessonCoursewareId = intent.getStringExtra("lessonCoursewareId")!!
        lessonId = intent.getStringExtra("lessonId")!!
        studentId = intent.extras?.getString("studentId", "")!!
        // OSS access is requested first because both uploading and the pathPrefix used when
        // rewriting paths in submitReview come from the client that showReviewAccess sets up.
        presenter.getOssAccess()
        with(HomeworkResourceQueryParams()) {
            lessonId = this@PadStudentReviewActivity.lessonId
            lessonCoursewareId = this@PadStudentReviewActivity.lessonCoursewareId
            presenter.getResources(this)
        }
        presenter.getAnswer(lessonCoursewareId, lessonId, studentId)
        presenter.getReview(lessonCoursewareId, lessonId, studentId)
        showLoading(true, "")

        observeRecordEvents()

        wordsCountTv.text = buildWordCountText("")
        edit_review.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                wordsCountTv.text = buildWordCountText(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /** 构造带颜色的已输入评论字数，给字数字符串中的已输入部分染色 */
    private fun buildWordCountText(editReviewWords: String): SpannableStringBuilder {
        // Builds "len/200" and colours only the digits of the typed length. The LogUtil call logs
        // the number of those digits.
        val len = editReviewWords.length
        LogUtil.logError("word", len.toString().length.toString())
        val sBuilder = SpannableStringBuilder("$len/200")
        val colorSpan = ForegroundColorSpan(
            getColor(R.color.base_text_543)
        )
        val start = 0
        // For "hello" len is 5, the text is "5/200" and the span covers [0,1). For 123 characters
        // it is "123/200" and covers [0,3). Empty input gives "0/200", and its hard-coded end of 1
        // also covers exactly the single "0".
        val end = if (editReviewWords.isEmpty()) 1 else len.toString().length
        sBuilder.setSpan(
            colorSpan,
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return sBuilder
    }

    /**
     * Recording is driven by SyncState events posted on RxBus, and presenter.addDisposable keeps
     * the subscription. An active event starts a new file. An inactive one stops recording and
     * saves the duration and checked flag that showReviewComment reads when the presenter returns
     * the recorded path.
     */
    private fun observeRecordEvents() {
        presenter.addDisposable(RxBus.getInstance().toObservable(SyncState::class.java).subscribe {
            if (it.active) {
                startRecording()
            } else {
                presenter.stopRecording()
                recordDuration = it.timeMillis
                checkRecord = it.checked
            }
        })
    }

    /**
     * Every recording goes to a fresh random-UUID .wav file in the app's audio directory, so
     * earlier recordings are never overwritten.
     */
    private fun startRecording() {
        val studentWorkRecordFile = StringBuilder()
            .append(AppStorage.getInstance().audioPath.path).append("/")
            .append(UUID.randomUUID().toString()).append(".wav")
            .toString()
        presenter.startRecording(studentWorkRecordFile)
    }

    /**
     * Case-sensitive test for the "add" placeholder path. Callers pass a resource path through the
     * parameter named listSize.
     */
    private fun isAddPath(listSize: String): Boolean {
        return "add".equals(listSize, false)
    }

    /**
     * Unlike isAddPath, this ignores case and searches the whole teacher picture list for the
     * placeholder, not just its last item.
     */
    private fun hasAddPlaceholder(): Boolean {
        return teacherPicList.lastOrNull { "add".equals(it.resourcePath, true) } != null
    }

    /**
     * Butter Knife dispatch for the header and editor buttons. Back is also wired directly in
     * initView.
     */
    @OnClick(R.id.pad_iv_back, R.id.iv_read_answer_enlarge, R.id.reviewEditIv, R.id.addRecordTv, R.id.submitTv)
    fun clickListener(view: View) {
        when (view.id) {
            R.id.reviewEditIv -> {
                layout_teacher_header.visibility = View.GONE
                teacherReviewsContentTv.visibility = View.GONE
                layout_review_editor.visibility = View.VISIBLE

                // 进入点评编辑状态，填充已评级内容
                edit_review.setText(teacherReviewsContentTv.text.toString())

                layout_add_voice_comment.visibility = View.VISIBLE

                submitTv.visibility = View.VISIBLE
                editReviewPic = true
                editReviewRecord = true
                // The pin index is computed before setupTeacherPicAdapter appends the placeholder,
                // so it equals the placeholder's future index. With 4 pictures it is 4, and the
                // placeholder lands at index 4. With 9 pictures no placeholder is added and -1 is
                // passed.
                setupTeacherPicAdapter(if (teacherPicList.size < 9) teacherPicList.size else -1)
                setupTeacherAudioList()
            }
            R.id.addRecordTv -> {
                RxPermissions(this@PadStudentReviewActivity).request(
                    Manifest.permission.RECORD_AUDIO
                ).subscribe {
                    when (it) {
                        true -> {
                            // Three teacher recordings is the cap. The record dialog only opens
                            // after RECORD_AUDIO is granted and fewer than three exist.
                            if (teacherAudioList.size == 3) {
                                showMessage(getString(R.string.teacher_add_record_tips))
                            } else {
                                showRecordDialog()
                            }
                        }

                        false -> {
                            showMessage(getString(R.string.update_settings_refuse_record))
                        }
                    }
                }
            }
            R.id.iv_read_answer_enlarge -> {
                // homeworkType and homeworkUrl come from showReviewResource. A "document" opens
                // the routed preview screen, a "picture" opens a one-image external preview, and
                // any other type does nothing.
                when (homeworkType) {
                    "document" -> {
                        if (!TextUtils.isEmpty(homeworkUrl)) {
                            ARouter.getInstance().build("/preview/0")
                                .withString("name", homeworkTitleTv.text.toString())
                                .withString("path", homeworkUrl)
                                .navigation()
                        } else {
                            showMessage(resources.getString(R.string.homework_error_tips))
                        }
                    }
                    "picture" -> {
                        if (!TextUtils.isEmpty(homeworkUrl)) {
                            val result = mutableListOf<LocalMedia>()
                            val localMedia = LocalMedia()
                            localMedia.path = homeworkUrl
                            result.add(localMedia)
                            PictureSelector.create(this)
                                .themeStyle(R.style.package_my_pic_theme)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideImageEngine.getInstance())
                                .openExternalPreview(0, result)

                        } else {
                            showMessage(resources.getString(R.string.homework_error_tips))
                        }
                    }
                }
            }
            R.id.pad_iv_back -> {
                onBackPressed()
            }
            R.id.submitTv -> {
                val commentText = edit_review.text
                // Submission needs at least one of non-blank text, a real picture (the placeholder
                // does not count) or a recording; otherwise only a hint is shown.
                if (commentText.trim().isEmpty() && teacherPicList.all { isAddPath(it.resourcePath) } && teacherAudioList.size == 0) {
                    showMessage(getString(R.string.teacher_need_edit_review))
                } else {

                    // The loading state stays up until showContent is called by an upload failure,
                    // showReviewStatus or setReviewPassed.
                    showLoading(false,"")
                    uploadFilesThenSubmit()
                }
            }
        }
    }

    /**
     * Gathers local files only, meaning paths that do not start with "http" and are not the "add"
     * placeholder: pictures first, then recordings. It uploads them as one batch and submits only
     * after the batch reports onUploaded. When nothing is local, for example when only text
     * changed, it submits straight away.
     */
    private fun uploadFilesThenSubmit() {
        val filterPicList = mutableListOf<String>()
        teacherPicList.forEach {
            if (!it.resourcePath.startsWith("http") && it.resourcePath != "add") {
                filterPicList.add(it.resourcePath)
            }
        }
        teacherAudioList.forEach {
            if (!it.resourcePath.startsWith("http")) {
                filterPicList.add(it.resourcePath)
            }

        }

        if (filterPicList.size > 0) {
            OssUploader.uploadFiles(filterPicList, object : UploadCallback {

                // A failed upload only clears the loading state. Paths have not been rewritten
                // yet, so there is nothing to restore.
                override fun onFailure(requestId: String?) {
                    showContent()
                }

                override fun onProgress(
                    currentSize: Long,
                    totalSize: Long
                ) {

                }

                override fun onUploaded(requestId: String?) {
                    submitReview()
                }
            })
        } else {
            submitReview()
        }
    }

    /**
     * The dialog cannot be cancelled. Recording start and stop reach this activity as SyncState
     * events on RxBus, not as dialog callbacks.
     */
    private fun showRecordDialog() {
        val dialogFragment = StudentWorkRecordFragment.newInstance()
        dialogFragment.isCancelable = false
        dialogFragment.show(supportFragmentManager, "")
    }

    /**
     * Rebuilds the adapter when editReviewRecord is set. Otherwise it builds one only if none
     * exists, and refreshes it in every other case.
     */
    private fun setupTeacherAudioList() {
        // entering edit mode rebuilds the adapter so the delete buttons show
        if (editReviewRecord) {
            teacherAudioAdapter = null
        }
        if (teacherAudioAdapter == null) {
            teacherAudioAdapter =
                TeacherReviewAudioAdapter(teacherAudioList,
                    editable = editReviewRecord)
            teacherAudioRv.adapter = teacherAudioAdapter
            // Clearing the flag right after the editable adapter is built makes later calls, such
            // as those after a new recording, only refresh the list instead of rebuilding it.
            editReviewRecord = false
            teacherAudioRv.layoutManager = GridLayoutManager(
                this,
                4,
                GridLayoutManager.VERTICAL, false
            )
            // Tapping the current item toggles it: stop if its isPlaying flag is set, otherwise
            // play it again. Tapping a different item stops the previous one if it is playing,
            // plays the new one and moves currentTeacherPlayIndex. isPlaying itself is set later
            // by onStart.
            teacherAudioAdapter?.setOnItemClickListener(OnItemClickListener { adapter, _, position ->
                /**
                 * different item play status
                 */
                isStudent = 1
                if (currentTeacherPlayIndex == position) {
                    val resourceStudentAudioList = teacherAudioList[position]
                    if (resourceStudentAudioList.isPlaying) {
                        stopPlayback()
                    } else {
                        val songInfo = SongInfo()
                        songInfo.setSongUrl(resourceStudentAudioList.resourcePath)
                        songInfo.setSongName(
                            resourceStudentAudioList.resourceName)
                        // A new time-based song id on every play makes each request look like a
                        // different song to the player, including replays of the same file.
                        songInfo.setSongId(System.currentTimeMillis()
                            .toString())
                        songInfo.setDuration(resourceStudentAudioList.resourceSeconds)
                        playSong(songInfo)
                    }
                } else {
                    if (currentTeacherPlayIndex != -1) {
                        val oldIsPlay = teacherAudioList[currentTeacherPlayIndex].isPlaying
                        if (oldIsPlay) {
                            stopPlayback()
                        }
                    }
                    val resourceList = teacherAudioList[position]
                    val songInfo = SongInfo()
                    songInfo.setSongUrl(resourceList.resourcePath)
                    songInfo.setSongName(resourceList.resourceName)
                    songInfo.setSongId(System.currentTimeMillis().toString())
                    songInfo.setDuration(resourceList.resourceSeconds)
                    playSong(songInfo)
                    currentTeacherPlayIndex = position
                    adapter.notifyDataSetChanged()
                }
            })
            teacherAudioAdapter?.addChildClickViewIds(R.id.audio_del_iv)
            // Delete stops the item if it is playing, removes it and clears the play index, since
            // the remaining positions shift down by one.
            teacherAudioAdapter?.setOnItemChildClickListener(OnItemChildClickListener { _, _, position ->
                val resourceStudentAudioList = teacherAudioList[position]
                val resourcePlaying = resourceStudentAudioList.isPlaying
                if (resourcePlaying) {
                    stopPlayback()
                }
                teacherAudioList.remove(resourceStudentAudioList)
                teacherAudioAdapter?.notifyDataSetChanged()
                currentTeacherPlayIndex = -1
            })
        } else {
            teacherAudioAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Opens the gallery for more teacher pictures. The result replaces the trailing placeholder
     * with the compressed files and appends a new placeholder if there is still room.
     */
    private fun chooseImages() {
        // PictureSelector language code for the app language
        val language =
            when (LanguageUtils.getLanguageType(activity)) {
                1 -> {
                    0
                }
                3 -> {
                    2
                }
                4 -> {
                    6
                }
                else -> {
                    2
                }
            }
        // The list still holds the placeholder here, so size counts one too many. With 3 pictures
        // plus the placeholder, size is 4 and 9 - 4 + 1 = 6, which allows up to 9 in total.
        val maxPicNum = 9 - teacherPicList.size + 1
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideImageEngine.getInstance())
            .isCompress(true)
            .compressQuality(75)
            .isWeChatStyle(true)
            .maxSelectNum(maxPicNum)
            .setLanguage(language)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(medias: List<LocalMedia>) {
                    var adjustPicPosition = -1
                    // Removes the trailing "add" placeholder so the new pictures are appended
                    // after the real ones. This assumes the placeholder is the last item.
                    teacherPicList.removeAt(teacherPicList.size - 1)
                    medias.map { it.compressPath }.toMutableList().forEach {
                        val resource = StudentWorkAnswerDTO.AllResourceList.ResourceList()
                        resource.resourceName = it.substring(it.lastIndexOf("/") + 1)
                        resource.resourcePath = it
                        resource.resourceSize = File(it).length()
                        teacherPicList.add(resource)
                    }
                    // The placeholder is re-added only below nine pictures, and adjustPicPosition
                    // pins it. At nine, -1 is passed and there is no "add" item.
                    if (teacherPicList.size < 9) {
                        val num = StudentWorkAnswerDTO.AllResourceList.ResourceList()
                        num.resourceName = ""
                        num.resourcePath = "add"
                        num.resourceSize = 0L
                        teacherPicList.add(num)
                        adjustPicPosition = teacherPicList.size - 1
                    }
                    setupTeacherPicAdapter(adjustPicPosition)
                }

                override fun onCancel() {
                    //nothing
                }
            })
    }

    /**
     * Builds the submit parameters as a picture group and an audio group, followed by the review
     * text and answer record id. Local paths are rewritten in place to the OSS pathPrefix plus
     * resourceName, with the originals saved so a rejected submission can restore them.
     */
    private fun submitReview() {
        val teacherAllResourceList = ArrayList<StudentWorkAnswerDTO.AllResourceList>()
        val reviewImgAllResourceList = StudentWorkAnswerDTO.AllResourceList()
        // Only the latest submission's originals are kept, so a retry after restoreLocalPaths
        // records its paths again.
        pendingLocalPaths.clear()
        teacherPicList.forEach {
            if (!it.resourcePath.startsWith("http") && it.resourcePath != "add") {
                pendingLocalPaths.add(it to it.resourcePath)
                // After this rewrite the resource reads as remote, so a later
                // uploadFilesThenSubmit will skip it. That is why restoreLocalPaths must run when
                // the review does not pass.
                it.resourcePath = OssClientManager.getInstance().pathPrefix + it.resourceName
            }
        }

        //filter "add" resource
        reviewImgAllResourceList.resourceList =
            teacherPicList.filter { it.resourcePath != "add" }.toMutableList()
        reviewImgAllResourceList.resourceType = "picture"

        teacherAllResourceList.add(reviewImgAllResourceList)

        val reviewRecordAllResourceList = StudentWorkAnswerDTO.AllResourceList()
        teacherAudioList.forEach {
            if (!it.resourcePath.startsWith("http")) {
                pendingLocalPaths.add(it to it.resourcePath)
                it.resourcePath = OssClientManager.getInstance().pathPrefix + it.resourceName
            }
        }
        // The audio group takes teacherAudioList itself rather than a filtered copy, because audio
        // never holds a placeholder.
        reviewRecordAllResourceList.resourceList = teacherAudioList
        reviewRecordAllResourceList.resourceType = "audio"

        teacherAllResourceList.add(reviewRecordAllResourceList)

        val param = TeacherReviewSubmitParams()
        param.allResourceList = teacherAllResourceList
        param.homeworkAnswerRecordId = answerRecordId
        param.reviewContent = edit_review.text.toString()
        presenter.submitReview(param)
    }

    /**
     * onBindViewIndex is the position handed to ItemTouchMoveHelper.setPinnedPosition. Callers
     * pass the placeholder's index, or -1 when there is none. In edit mode the adapter is rebuilt
     * with a trailing "add" item below nine pictures, drag support and delete buttons.
     */
    private fun setupTeacherPicAdapter(onBindViewIndex: Int) {
        if (editReviewPic) {
            teacherPicAdapter = null
        }

        if (teacherPicAdapter == null) {
            // in edit mode a trailing "add" item opens the image picker
            if (editReviewPic) {
                if (teacherPicList.size < 9) {
                    val resourceList = StudentWorkAnswerDTO.AllResourceList.ResourceList()
                    resourceList.resourceName = ""
                    resourceList.resourcePath = "add"
                    resourceList.resourceSize = 0L
                    teacherPicList.add(resourceList)
                }
            }
            teacherPicAdapter =
                StudentAnswerPicAdapter(teacherPicList,
                    editable = editReviewPic)

            if (editReviewPic) {
                // A new touch helper is attached on every edit-mode rebuild, and its pinned
                // position is the placeholder index passed in.
                onItemTouchHelper = ItemTouchMoveHelper(teacherPicAdapter)
                onItemTouchHelper!!.setPinnedPosition(onBindViewIndex)
                ItemTouchHelper(onItemTouchHelper!!).attachToRecyclerView(teacherPicRv)
                teacherPicAdapter?.addChildClickViewIds(R.id.studentPicDelIv)
                // After a delete the placeholder is restored if it is missing, for example after
                // dropping from 9 to 8 pictures. Then the method is re-entered with editReviewPic
                // already false, which takes the refresh branch and pins the last index.
                teacherPicAdapter?.setOnItemChildClickListener(OnItemChildClickListener { _, _, position ->
                    teacherPicList.removeAt(position)
                    if (!hasAddPlaceholder()) {
                        val resourceList = StudentWorkAnswerDTO.AllResourceList.ResourceList()
                        resourceList.resourceName = ""
                        resourceList.resourcePath = "add"
                        resourceList.resourceSize = 0L
                        resourceList.resourceSeconds = 0L
                        teacherPicList.add(resourceList)
                    }
                    setupTeacherPicAdapter(teacherPicList.size - 1)
                })
            }
            // Reset after the first build so that later calls from chooseImages or delete only
            // refresh and re-pin.
            editReviewPic = false

            teacherPicAdapter?.setOnItemClickListener(OnItemClickListener { _, _, position ->
                val resourceList = teacherPicList[position]
                val resourcePath = resourceList.resourcePath
                if (isAddPath(resourcePath)) {
                    chooseImages()
                } else {
                    previewPictures(position, teacherPicList)
                }
            })

            teacherPicRv.adapter = teacherPicAdapter

        } else {
            // Relies on an earlier edit-mode build having set onItemTouchHelper. The `!!` throws
            // if the adapter was first built read-only.
            onItemTouchHelper!!.setPinnedPosition(onBindViewIndex)
            teacherPicAdapter?.notifyDataSetChanged()
        }
    }

    private fun setupStudentPicList() {
        setupStudentPicAdapter()
    }

    /**
     * Stops the shared player and clears isPlaying on the current item of whichever list isStudent
     * points to. If that list has no current index, nothing else changes.
     */
    private fun stopPlayback() {
        AudioPlayHelper.getInstance().stop()
        if (isStudent == 2) {
            if (currentStudentPlayIndex == -1) {
                return
            }
            val resourceList = studentAudioList[currentStudentPlayIndex]
            resourceList.isPlaying = false
            studentAudioAdapter?.notifyDataSetChanged()
        } else {
            if (currentTeacherPlayIndex == -1) {
                return
            }
            val resourceList = teacherAudioList[currentTeacherPlayIndex]
            resourceList.isPlaying = false
            teacherAudioAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The student pictures are read-only. Any tap opens a preview of the whole student list
     * starting at the tapped picture.
     */
    private fun setupStudentPicAdapter() {
        if (studentPicAdapter == null) {
            studentPicAdapter =
                StudentAnswerPicAdapter(studentPicList,
                    editable = false)
            studentMultiPicRv.layoutManager = GridLayoutManager(
                this,
                6)
            studentMultiPicRv.adapter = studentPicAdapter
            studentPicAdapter?.setOnItemClickListener(OnItemClickListener { _, _, position ->
                previewPictures(position, studentPicList)
            })
        } else {
            studentPicAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Same play and stop toggling as the teacher list, but on studentAudioList and
     * currentStudentPlayIndex, with isStudent set to 2. There is no delete handler.
     */
    private fun setupStudentAudioList() {
        if (studentAudioAdapter == null) {
            studentAudioAdapter =
                StudentAnswerAudioAdapter(studentAudioList,
                    editable = false)
            studentAudioRv.adapter = studentAudioAdapter
            studentAudioRv.layoutManager = GridLayoutManager(
                this,
                3,
                GridLayoutManager.VERTICAL, false)

            studentAudioAdapter?.setOnItemClickListener(OnItemClickListener { adapter, _, position ->
                isStudent = 2
                if (currentStudentPlayIndex == position) {
                    val resourceStudentAudioList = studentAudioList[position]
                    if (resourceStudentAudioList.isPlaying) {
                        stopPlayback()
                    } else {
                        val songInfo = SongInfo()
                        songInfo.setSongUrl(resourceStudentAudioList.resourcePath)
                        songInfo.setSongName(
                            resourceStudentAudioList.resourceName)
                        songInfo.setSongId(System.currentTimeMillis()
                            .toString())
                        songInfo.setDuration(resourceStudentAudioList.resourceSeconds)
                        playSong(songInfo)
                    }
                } else {
                    if (currentStudentPlayIndex != -1) {
                        val oldIsPlay = studentAudioList[currentStudentPlayIndex].isPlaying
                        if (oldIsPlay) {
                            stopPlayback()
                        }
                    }
                    val resourceList = studentAudioList[position]
                    val songInfo = SongInfo()
                    songInfo.setSongUrl(resourceList.resourcePath)
                    songInfo.setSongName(resourceList.resourceName)
                    songInfo.setSongId(System.currentTimeMillis().toString())
                    songInfo.setDuration(resourceList.resourceSeconds)
                    playSong(songInfo)
                    currentStudentPlayIndex = position
                    adapter.notifyDataSetChanged()
                }
            })
        } else {
            studentAudioAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Appends the student's audio and picture resources to their lists, then builds or refreshes
     * both adapters. Resource groups of other types are ignored.
     */
    override fun showReviewAnswer(workAnswer: StudentWorkAnswerDTO?) {
        showContent()
        workAnswer?.run {
            studentNameTv.text = studentName
            studentCommitTimeTv.text = getString(
                R.string.student_commit_time,
                TimeUtils.formatLocalTime(TimeUtils.parseGmtTime(gmtModified), "yyyy-MM-dd HH:mm:ss"))
            answerRecordId = homeworkAnswerRecordId.toString()
            allResourceList.forEach {
                if (it.resourceType == "audio") {
                    studentAudioList.addAll(it.resourceList)
                } else if (it.resourceType == "picture") {
                    studentPicList.addAll(it.resourceList)
                }
            }
            setupStudentPicList()
            setupStudentAudioList()
        }
    }

    /**
     * Copies the returned credentials and settings into the OssClientManager singleton and
     * initialises its client. A null response leaves the client as it was.
     */
    override fun showReviewAccess(access: OssAccessBean?) {
        access?.run {
            val ossIns = OssClientManager.getInstance()
            ossIns.setAccessKeyId(accessKeyId)
            ossIns.setAccessKeySecret(accessKeySecret)
            ossIns.setSecurityToken(stsToken)
            ossIns.setEndpoint(endpoint)
            ossIns.setRegion(accelerateEndpoint)
            ossIns.setBucketName(bucket)
            ossIns.setOwner(domainName)
            ossIns.setPathPrefix(prefix)
            ossIns.setCallbackUrl(policy)
            ossIns.initClient()
        }
    }


    /**
     * Every play sets the repeat mode first and then hands the song to the shared AudioPlayHelper.
     */
    private fun playSong(songInfo: SongInfo) {
        AudioPlayHelper.getInstance().setRepeatMode(PlayerControl.REPEAT_MODE_ONE, false)
        AudioPlayHelper.getInstance().playSong(songInfo)
    }

    /**
     * Called with the finished recording's path. When the checked flag from the last stop event is
     * set, the recording is dropped. Otherwise it is appended to the teacher list and shown, on
     * the UI thread.
     */
    override fun showReviewComment(audioPath: String) {
        runOnUiThread {
            if (!checkRecord) {
                val temp = StudentWorkAnswerDTO.AllResourceList.ResourceList()
                temp.resourcePath = audioPath
                temp.resourceName =
                    audioPath
                        .substringAfterLast("/")
                // The duration from the stop event is in milliseconds and is stored as whole
                // seconds, so 4500 ms becomes 4.
                temp.resourceSeconds = recordDuration / 1000
                temp.resourceSize = File(audioPath).length()
                temp.songId = System.currentTimeMillis().toString()
                teacherAudioList.add(temp)
                setupTeacherAudioList()
            }
        }
    }

    /**
     * Fills the teacher header and review text. For a teacher whose record is not yet "reviewed",
     * it goes straight to an empty edit mode and returns without loading any existing review
     * resources. Otherwise it loads them read-only, and the pencil icon is shown only to a
     * teacher.
     */
    override fun showReviewRecord(review: StudentWorkRecordReviewDTO?) {
        showContent()
        review?.run {
            teacherNameTv.text = targetName
            teacherCommitTimeTv.text = getString(
                R.string.student_commit_time,
                TimeUtils.formatLocalTime(TimeUtils.parseGmtTime(gmtModified), "yyyy-MM-dd HH:mm:ss"
                )
            )

            teacherReviewsContentTv.text = reviewContent

            if (UserSession.isTeacher()) {
                if ("reviewed".equals(homeworkAnswerRecordstatus, true)) {
                    reviewEditIv.visibility = View.VISIBLE
                } else {
                    submitTv.visibility = View.VISIBLE
                    reviewEditIv.visibility = View.INVISIBLE
                    layout_teacher_header.visibility = View.GONE
                    layout_review_editor.visibility = View.VISIBLE
                    layout_add_voice_comment.visibility = View.VISIBLE
                    // set teacher's view to edit mode
                    editReviewPic = true
                    editReviewRecord = true

                    // The picture list is empty here, so the placeholder that
                    // setupTeacherPicAdapter appends sits at index 0 and is pinned there.
                    setupTeacherPicAdapter(0)
                    setupTeacherAudioList()
                    return
                }
            }
            allResourceList.forEach {
                if (it.resourceType == "audio") {
                    teacherAudioList.addAll(it.resourceList)
                }
                if (it.resourceType == "picture") {
                    teacherPicList.addAll(it.resourceList)
                }
            }

            // editReviewPic is false on this path, so the adapter is built read-only with no
            // placeholder. The pin index is passed along but not used on a first build.
            setupTeacherPicAdapter(teacherPicList.size - 1)
            setupTeacherAudioList()
        }
    }

    /**
     * Maps every item to a LocalMedia so that index matches the adapter position. For the teacher
     * list this includes the "add" placeholder item.
     */
    private fun previewPictures(
        index: Int,
        listSize: List<StudentWorkAnswerDTO.AllResourceList.ResourceList>,
    ) {
        val result = mutableListOf<LocalMedia>()
        listSize.forEach {
            val localMedia = LocalMedia()
            localMedia.path = it.resourcePath
            result.add(localMedia)
        }
        PictureSelector.create(this)
            .themeStyle(R.style.package_my_pic_theme)
            .isNotPreviewDownload(true)
            .imageEngine(GlideImageEngine.getInstance())
            .openExternalPreview(index, result)
    }

    /**
     * Stores the homework type and URL that the enlarge button reads. Until this arrives, that
     * button does nothing, because homeworkType is empty.
     */
    override fun showReviewResource(resource: HomeworkResourceBean?) {
        resource?.run {
            homeworkTitleTv.text = name
            homeworkType = type
            homeworkUrl = convertedUrl
        }
    }

    /**
     * A status reply ends the submission without a pass, so the local paths are restored before
     * the message is shown.
     */
    override fun showReviewStatus(status: String?) {
        showContent()
        restoreLocalPaths()
        showMessage(status)
    }

    /**
     * On a pass it leaves the screen and posts a Tag event on RxBus. Otherwise it restores the
     * local paths so that a retry uploads the files again.
     */
    override fun setReviewPassed(value: Boolean?) {
        showContent()
        if (value == true) {
            showMessage(getString(R.string.teacher_submit_passed))
            onBackPressed()
            RxBus.getInstance().post(Tag())
        } else {
            restoreLocalPaths()
            showMessage(getString(R.string.teacher_submit_rejected))
        }
    }

    /**
     * Puts back the saved local paths and refreshes both teacher adapters so the previews show the
     * local files again.
     */
    private fun restoreLocalPaths() {
        pendingLocalPaths.forEach { (resource, path) -> resource.resourcePath = path }
        pendingLocalPaths.clear()
        teacherPicAdapter?.notifyDataSetChanged()
        teacherAudioAdapter?.notifyDataSetChanged()
    }

    /**
     * Both callbacks only close the loading state.
     */
    override fun onReviewStart() {
        showContent()
    }

    override fun onReviewEmpty() {
        showContent()
    }

    override fun onReviewEnd() {
    }

    override fun onReviewRetry() {
    }

    override fun onReload() {
    }

    /**
     * Marks the current item of the active list as playing, then clears the flag on the other
     * list's current item, because only one clip plays at a time. An early return when the active
     * list has no index skips the clearing of the other list.
     */
    override fun onStart(audioPath: String?) {
        if (isStudent == 2) {
            if (currentStudentPlayIndex == -1) {
                return
            }
            val resourceList = studentAudioList[currentStudentPlayIndex]
            resourceList.isPlaying = true
            studentAudioAdapter?.notifyDataSetChanged()
            if (currentTeacherPlayIndex == -1) {
                return
            }
            val resourceList1 = teacherAudioList[currentTeacherPlayIndex]
            resourceList1.isPlaying = false
            teacherAudioAdapter?.notifyDataSetChanged()
        } else {
            if (currentTeacherPlayIndex == -1) {
                return
            }
            val resourceList = teacherAudioList[currentTeacherPlayIndex]
            resourceList.isPlaying = true
            teacherAudioAdapter?.notifyDataSetChanged()
            if (currentStudentPlayIndex == -1) {
                return
            }
            val resourceList1 = studentAudioList[currentStudentPlayIndex]
            resourceList1.isPlaying = false
            studentAudioAdapter?.notifyDataSetChanged()
        }
    }

    override fun onSwitch(audioPath: String?) {
    }

    /**
     * On completion the current item of the active list stops showing as playing. The index is
     * kept, so a second tap replays it.
     */
    override fun onCompletion() {
        if (isStudent == 2) {
            if (currentStudentPlayIndex == -1) {
                return
            }
            val resourceList = studentAudioList[currentStudentPlayIndex]
            resourceList.isPlaying = false
            studentAudioAdapter?.notifyDataSetChanged()
        } else {
            if (currentTeacherPlayIndex == -1) {
                return
            }
            val resourceList = teacherAudioList[currentTeacherPlayIndex]
            resourceList.isPlaying = false
            teacherAudioAdapter?.notifyDataSetChanged()
        }
    }

    override fun seek(position: Long, duration: Long) {
    }

    override fun onError(msg: String?) {
    }

    override fun pause() {
    }

    override fun stop() {
    }

    /**
     * Resets the shared player and removes this listener, matching addListener in initData, so no
     * callbacks reach a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        AudioPlayHelper.getInstance().reset()
        AudioPlayHelper.getInstance().removeListener(this)
    }
}
