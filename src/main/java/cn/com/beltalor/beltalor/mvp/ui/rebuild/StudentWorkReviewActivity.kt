/*
 * Shows one student's homework answer as pictures and audio clips, next to the teacher's review,
 * and lets a teacher write or edit that review and submit it. initData starts the requests and
 * shows a loading state. The view callbacks then fill four shared lists: student audio, student
 * pictures, teacher audio and teacher pictures. Each list is bound to an adapter that holds the
 * same list instance. The PlaybackListener callbacks use playingSource and the two playing indexes
 * to mark which clip is playing. Saving runs uploadLocalFiles and then submitReview. On failure,
 * restoreLocalPaths puts the device paths back into the teacher items.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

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
import androidx.recyclerview.widget.LinearLayoutManager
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
import cn.com.beltalor.beltalor.bean.rebuild.StudentWorkAnswerDTO.AllResourceList.ResourceList
import cn.com.beltalor.beltalor.bean.rebuild.StudentWorkRecordReviewDTO
import cn.com.beltalor.beltalor.bean.rebuild.TeacherReviewSubmitParams
import cn.com.beltalor.beltalor.mvp.dialog.StudentWorkRecordFragment
import cn.com.beltalor.beltalor.utils.ItemTouchMoveHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lzx.starrysky.provider.SongInfo
import app.audio.playback.AudioPlayHelper
import app.audio.playback.PlaybackListener
import app.bus.RxBus
import app.glide.UserSession
import app.lesson.view.HomeworkReviewView
import app.model.entity.SyncState
import app.model.entity.Tag
import app.presenter.HomeworkPresenter
import app.upload.OssClientManager
import app.upload.OssUploader
import app.upload.UploadCallback
import app.util.GlideImageEngine
import app.util.StatusBarUtils
import app.util2.LanguageUtils
import app.util2.TimeUtils
import app.util.file.AppStorage
import app.log.LogUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_student_work_review.*
import java.io.File
import java.util.UUID

/**
 * Screen reached through the "/new/work/review" route. It needs the "lessonCoursewareId" and
 * "lessonId" extras, and reads an optional "studentId" extra.
 */
@Route(path = "/new/work/review")
class StudentWorkReviewActivity : BaseRootActivity<HomeworkPresenter>(), HomeworkReviewView,
    PlaybackListener {
    //课件id
    var lessonCoursewareId: String = ""
    /**
     * One-shot flag. Entering edit mode sets it to true, so the next setupTeacherPicAdapter call
     * discards the old adapter. That call then builds an editable one with the "add" placeholder
     * and drag support, and sets the flag back to false. Later calls only refresh the list.
     */
    var picEditing = false
    /**
     * One-shot flag, like picEditing. When true, setupTeacherAudioAdapter builds an editable
     * adapter once and clears the flag, so adding a new recording later only refreshes the list.
     */
    var audioEditing = false

    //课程id
    var lessonId: String = ""

    //学生id
    var studentId: String = ""

    //作业答案记录id
    var homeworkAnswerRecordId: String = ""
    /**
     * Filled by showReviewResource. The leftTv click only acts on the values "picture" and
     * "document".
     */
    var homeworkType: String = ""
    /**
     * Address of the homework file, opened by the leftTv click. When it is empty, the click shows
     * an error message instead of opening the file.
     */
    var homeworkFileUrl: String = ""
    /**
     * Drag helper for the editable teacher picture grid. Its pinnedPosition is set to the index of
     * the "add" placeholder, or to -1 when there is none.
     */
    private var touchMoveHelper: ItemTouchMoveHelper? = null
    private var studentAudioAdapter: StudentAnswerAudioAdapter? = null
    private var teacherAudioAdapter: TeacherReviewAudioAdapter? = null
    private var teacherPicAdapter: StudentAnswerPicAdapter? = null
    private var studentPicAdapter: StudentAnswerPicAdapter? = null
    /**
     * Every list below is handed to its adapter by reference, so the code changes the list in
     * place and then calls notifyDataSetChanged.
     */
    private val studentAudioList: MutableList<ResourceList> = mutableListOf()
    private val teacherAudioList: MutableList<ResourceList> = mutableListOf()
    private val studentPicList: MutableList<ResourceList> = mutableListOf()
    private val teacherPicList: MutableList<ResourceList> = mutableListOf()
    /**
     * Each pair is a teacher resource and the device path it had before submitReview replaced it
     * with the upload path.
     */
    private val pendingLocalPaths: MutableList<Pair<ResourceList, String>> = mutableListOf()
    /**
     * Set to 2 when a student clip is clicked and 1 when a teacher clip is clicked. Any value
     * other than 2, including the initial -1, takes the teacher branches below.
     */
    private var playingSource = -1
    /**
     * Index of the student clip started last, or -1 if none has been started.
     */
    private var studentPlayingIndex = -1
    /**
     * Index of the teacher clip started last, or -1 if none has been started or after a teacher
     * clip is deleted.
     */
    private var teacherPlayingIndex = -1
    /**
     * Length in milliseconds of the last recording, taken from the stop event. showReviewComment
     * divides it by 1000 to get seconds.
     */
    private var audioDuration = 0L

    //为true时忽略录音结果
    private var audioPending = false

    override fun getContentLayout(): ContentLayout {
        return contentLL
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_student_work_review
    }

    override fun initInjector() {
        presenter = HomeworkPresenter()
    }

    /**
     * The listener is registered here and removed in onDestroy. Upload credentials are only
     * requested for a teacher, and showReviewAccess uses them to configure the upload client.
     */
    override fun initData() {
        AudioPlayHelper.getInstance().addListener(this)
        if (UserSession.isTeacher()) {
            presenter.getOssAccess()
        }
        // The "!!" makes a missing lessonCoursewareId or lessonId extra throw before any request
        // is sent.
        lessonCoursewareId = intent.getStringExtra("lessonCoursewareId")!!
        lessonId = intent.getStringExtra("lessonId")!!
        presenter.getResources(
            HomeworkResourceQueryParams().apply {
                this.lessonCoursewareId = this@StudentWorkReviewActivity.lessonCoursewareId
                this.lessonId = this@StudentWorkReviewActivity.lessonId
            }
        )
        // If the intent has no extras at all, the safe call yields null and "!!" throws. If the
        // extras exist but have no "studentId", the value falls back to "".
        studentId = intent.extras?.getString("studentId", "")!!
        presenter.getAnswer(lessonCoursewareId, lessonId, studentId)
        presenter.getReview(lessonCoursewareId, lessonId, studentId)
        // The loading state stays up until one of the callbacks below calls showContent.
        showLoading(true, "")
        // Starts the counter at "0/200" before the user types anything.
        wordsCountTv.text = buildWordCountSpan("")
        edit_review.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Rebuilds the whole counter on every edit. Nothing here stops the text from
                // growing past 200 characters.
                wordsCountTv.text = buildWordCountSpan(s.toString())
            }
        })
        subscribeRecordEvents()
    }

    /**
     * Listens for SyncState events on the bus. When active is true, a new recording starts.
     * Otherwise the recording stops, and the event's duration and checked flag are stored for
     * showReviewComment to read.
     */
    private fun subscribeRecordEvents() {
        presenter.addSubscription(
            RxBus.getInstance().toObservable(SyncState::class.java)
                .subscribe {
                    if (it.active) {
                        startRecording()
                    } else {
                        presenter.stopRecording()
                        // Kept so the clip built in showReviewComment can show its length in
                        // seconds.
                        audioDuration = it.timeMillis
                        audioPending = it.checked
                    }
                }
        )
    }

    /**
     * Each recording goes to a new .wav file with a random UUID name in the app's audio folder, so
     * earlier recordings are not overwritten.
     */
    private fun startRecording() {
        presenter.startRecording(
            "${AppStorage.getInstance().audioPath.path}/${UUID.randomUUID().toString()}.wav"
        )
    }

    override fun onReload() {
    }

    override fun onError(path: String?) {
    }

    /**
     * Styles the title bar. The right-hand save text stays INVISIBLE, keeping its space in the
     * layout, until edit mode makes it visible.
     */
    override fun initView() {
        StatusBarUtils.setStatusBarColor(
            activity,
            ContextCompat.getColor(activity, R.color.color_f7f7f7)
        )
        StatusBarUtils.setLightStatusBar(activity, true)
        titleBar.topBarRL.setBackgroundColor(
            ContextCompat.getColor(
                activity,
                R.color.color_f7f7f7
            )
        )
        titleBar.leftTv.setTextColor(ContextCompat.getColor(activity, R.color.default_black_color))
        titleBar.leftTv.setOnClickListener {
            finish()
        }
        titleBar.titleTv.setTextColor(ContextCompat.getColor(activity, R.color.default_black_color))
        titleBar.titleTv.text = getString(R.string.appraise_detail)
        titleBar.rightTv.text = getString(R.string.save)
        titleBar.rightTv.setTextColor(getColor(R.color.color_1d65da))
        titleBar.rightTv.textSize = 14f
        titleBar.rightTv.visibility = View.INVISIBLE
    }

    /**
     * Marks the clip in the active list as playing and the other list's last clip as not playing.
     * Each early return stops the rest of the work. For example, with playingSource 2,
     * studentPlayingIndex 1 and teacherPlayingIndex -1, student clip 1 is flagged and the method
     * returns before touching the teacher list.
     */
    override fun onStart(path: String?) {
        if (playingSource == 2) {
            if (studentPlayingIndex == -1) return
            studentAudioList[studentPlayingIndex].isPlaying = true
            studentAudioAdapter?.notifyDataSetChanged()
            if (teacherPlayingIndex == -1) return
            teacherAudioList[teacherPlayingIndex].isPlaying = false
            teacherAudioAdapter?.notifyDataSetChanged()
        } else {
            if (teacherPlayingIndex == -1) return
            teacherAudioList[teacherPlayingIndex].isPlaying = true
            teacherAudioAdapter?.notifyDataSetChanged()
            if (studentPlayingIndex == -1) return
            studentAudioList[studentPlayingIndex].isPlaying = false
            studentAudioAdapter?.notifyDataSetChanged()
        }
    }

    override fun onSwitch(song: String?) {
    }

    /**
     * Only the list named by playingSource is updated; the other list's flags are left as they
     * are.
     */
    override fun onCompletion() {
        if (playingSource == 2) {
            if (studentPlayingIndex == -1) return
            studentAudioList[studentPlayingIndex].isPlaying = false
            studentAudioAdapter?.notifyDataSetChanged()
        } else {
            if (teacherPlayingIndex == -1) return
            teacherAudioList[teacherPlayingIndex].isPlaying = false
            teacherAudioAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Same clearing as onCompletion, for a stop reported by the player.
     */
    override fun stop() {
        if (playingSource == 2) {
            if (studentPlayingIndex == -1) return
            studentAudioList[studentPlayingIndex].isPlaying = false
            studentAudioAdapter?.notifyDataSetChanged()
        } else {
            if (teacherPlayingIndex == -1) return
            teacherAudioList[teacherPlayingIndex].isPlaying = false
            teacherAudioAdapter?.notifyDataSetChanged()
        }
    }

    override fun seek(progress: Long, max: Long) {
    }

    override fun pause() {
    }

    override fun onReviewStart() {
        showContent()
    }

    /**
     * Hides the loading state, fills the student header, and splits the answer's resource groups
     * into the audio and picture lists. Only the exact lowercase types "audio" and "picture" are
     * taken; other groups are skipped. Items are appended, so a second call adds them again.
     */
    override fun showReviewAnswer(answer: StudentWorkAnswerDTO?) {
        showContent()
        answer?.let {
            homeworkAnswerRecordId = it.homeworkAnswerRecordId.toString()
            studentNameTv.text = it.studentName
            // The server time is parsed as GMT, then shown in local time as "yyyy-MM-dd HH:mm:ss".
            studentCommitTimeTv.text = getString(
                R.string.commit_timeholder, TimeUtils.formatLocalTime(
                    TimeUtils.parseGmtTime(it.gmtModified)
                    , "yyyy-MM-dd HH:mm:ss"
                )
            )
            for (resource in it.allResourceList) {
                if (resource.resourceType == "audio") {
                    studentAudioList.addAll(resource.resourceList)
                } else if (resource.resourceType == "picture") {
                    studentPicList.addAll(resource.resourceList)
                }
            }
            showStudentPics()
            setupStudentAudioList()
        }
    }

    override fun onReviewRetry() {
    }

    /**
     * A null access object leaves the upload client as it was. Every setter runs before
     * initClient, so the client is built from these values. The mapping is exactly as written, for
     * example region comes from accelerateEndpoint.
     */
    override fun showReviewAccess(access: OssAccessBean?) {
        access?.let {
            OssClientManager.getInstance().apply {
                setAccessKeyId(access.accessKeyId)
                setAccessKeySecret(access.accessKeySecret)
                setSecurityToken(access.stsToken)
                setEndpoint(access.endpoint)
                setRegion(access.accelerateEndpoint)
                setBucketName(access.bucket)
                setOwner(access.domainName)
                setPathPrefix(access.prefix)
                setCallbackUrl(access.policy)
            }.initClient()
        }
    }

    /**
     * Puts the device paths back into the teacher items before showing the server message, so the
     * lists point at the local files again.
     */
    override fun showReviewStatus(msg: String?) {
        showContent()
        restoreLocalPaths()
        showMessage(msg)

    }

    /**
     * A true result shows success, leaves the screen and posts a Tag event on the bus. False or
     * null restores the device paths and shows the failure message.
     */
    override fun setReviewPassed(result: Boolean?) {
        showContent()
        if (result == true) {
            showMessage(getString(R.string.corrected_succeed))
            onBackPressed()
            RxBus.getInstance().post(Tag())
        } else {
            restoreLocalPaths()
            showMessage(getString(R.string.corrected_failed))
        }
    }

    /**
     * Undoes the path rewrite done in submitReview, then empties the pending list so the same
     * restore cannot run twice. Both teacher adapters refresh to show the restored paths.
     */
    private fun restoreLocalPaths() {
        pendingLocalPaths.forEach { (resource, path) -> resource.resourcePath = path }
        pendingLocalPaths.clear()
        teacherPicAdapter?.notifyDataSetChanged()
        teacherAudioAdapter?.notifyDataSetChanged()
    }

    /**
     * Runs its body on the UI thread before it changes the list or any view. When audioPending is
     * set, the recording is dropped. Otherwise it becomes a teacher clip whose name is the text
     * after the last "/". For example, audioDuration 4500 gives 4 seconds, because the integer
     * division discards the remainder.
     */
    override fun showReviewComment(audioPath: String) {
        runOnUiThread {
            if (audioPending) return@runOnUiThread
            val audioResource = ResourceList()
                .apply {
                    resourcePath = audioPath
                    resourceName = audioPath.substring(audioPath.lastIndexOf("/") + 1)
                    resourceSeconds = audioDuration / 1000
                    resourceSize = File(audioPath).length()
                    // A timestamp id, so each clip gets its own song id.
                    songId = System.currentTimeMillis().toString()
                }
            teacherAudioList.add(audioResource)
            setupTeacherAudioAdapter()
        }
    }

    /**
     * Stores the homework title, file address and type. The leftTv click uses the address and type
     * later.
     */
    override fun showReviewResource(resource: HomeworkResourceBean?) {
        resource?.let {
            homeworkTitleTv.text = it.name
            homeworkFileUrl = it.convertedUrl
            homeworkType = it.type
        }
    }

    /**
     * For a teacher whose record status is not "reviewed" (compared without case), this opens edit
     * mode straight away and returns. In that case the record's resources are never loaded.
     * Otherwise the teacher lists are filled and shown read-only. A teacher with a reviewed record
     * also gets the edit icon.
     */
    override fun showReviewRecord(record: StudentWorkRecordReviewDTO?) {
        showContent()
        record?.let {
            teacherNameTv.text = it.targetName
            teacherCommitTimeTv.text = getString(
                R.string.commit_timeholder, TimeUtils.formatLocalTime(
                    TimeUtils.parseGmtTime(it.gmtModified)
                    , "yyyy-MM-dd HH:mm:ss"
                )
            )
            teacherReviewsContentTv.text = it.reviewContent
            if (UserSession.isTeacher()) {
                if ("reviewed".equals(it.homeworkAnswerRecordstatus, true)) {
                    reviewEditIv.visibility = View.VISIBLE
                } else {
                    titleBar.rightTv.visibility = View.VISIBLE
                    reviewEditIv.visibility = View.INVISIBLE
                    layout_teacher_header.visibility = View.GONE
                    layout_review_editor.visibility = View.VISIBLE
                    layout_add_voice_comment.visibility = View.VISIBLE
                    picEditing = true
                    audioEditing = true
                    // The teacher picture list is still empty here, so the placeholder becomes
                    // item 0, and it is pinned at 0.
                    setupTeacherPicAdapter(0)
                    setupTeacherAudioAdapter()
                    return
                }
            }
            for (resource in it.allResourceList) {
                if (resource.resourceType == "audio") {
                    teacherAudioList.addAll(resource.resourceList)
                }
                // Unlike the "audio" check just above, this type check ignores case.
                if ("picture".equals(resource.resourceType, true)) {
                    teacherPicList.addAll(resource.resourceList)
                }
            }
            // Passes the last index. With no pictures this is -1.
            setupTeacherPicAdapter(teacherPicList.size - 1)
            setupTeacherAudioAdapter()
        }
    }

    /**
     * Always shows the multi-picture grid, even when there is one picture or none.
     */
    private fun showStudentPics() {
        studentOnePicCL.visibility = View.GONE
        studentMultiPicRv.visibility = View.VISIBLE
        setupStudentPicAdapter()
    }

    /**
     * Builds the read-only adapter once, as a three-column grid. Later calls only refresh it.
     */
    private fun setupStudentPicAdapter() {
        if (studentPicAdapter == null) {
            studentPicAdapter =
                StudentAnswerPicAdapter(studentPicList, editable = false).apply {
                    setOnItemClickListener { _, _, position ->
                        //预览图片
                        previewStudentPic(position)
                    }
                }
            studentMultiPicRv.layoutManager = GridLayoutManager(this, 3)
            studentMultiPicRv.adapter = studentPicAdapter
        } else {
            studentPicAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Clicking the clip already recorded as current stops it if it is playing, or plays it again
     * if not. Clicking another clip first stops the current clip if it is playing, then plays the
     * new one and records its index. For example, with clip 0 playing, a click on clip 2 stops 0,
     * plays 2 and sets the index to 2.
     */
    private fun setupStudentAudioList() {
        if (studentAudioAdapter == null) {
            studentAudioAdapter =
                StudentAnswerAudioAdapter(studentAudioList, editable = false).apply {
                    setOnItemClickListener { adapter, _, position ->
                        playingSource = 2
                        //播放学生作业音频
                        if (studentPlayingIndex == position) {
                            //需要暂停或播放同一音频的情况
                            val audio = studentAudioList[position]
                            if (audio.isPlaying) {
                                //同一音频正在播放,需停止
                                stopAudioPlayback()
                            } else {
                                //同一音频需要重新播放
                                playSongOfList(SongInfo().apply {
                                    songUrl = audio.resourcePath
                                    songName = audio.resourceName
                                    songId = System.currentTimeMillis().toString()
                                    // resourceSeconds is passed as the song duration without
                                    // conversion.
                                    duration = audio.resourceSeconds.toLong()
                                })
                            }
                            return@setOnItemClickListener
                        }
                        if (studentPlayingIndex != -1 &&
                            studentAudioList[studentPlayingIndex].isPlaying
                        ) {
                            //暂停避免播放错乱
                            stopAudioPlayback()
                        }
                        playSongOfList(SongInfo().apply {
                            val audio = studentAudioList[position]
                            songUrl = audio.resourcePath
                            songName = audio.resourceName
                            songId = System.currentTimeMillis().toString()
                            duration = audio.resourceSeconds.toLong()
                        })
                        studentPlayingIndex = position
                        adapter.notifyDataSetChanged()
                    }
                }
            studentAudioRv.adapter = studentAudioAdapter
            studentAudioRv.layoutManager = LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL,
                false
            )
        } else {
            studentAudioAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * When audioEditing is set, the old adapter is dropped and an editable one is built. The flag
     * is then cleared, so a later call, such as after a new recording, only refreshes the list.
     * The click logic matches the student list, with playingSource 1.
     */
    private fun setupTeacherAudioAdapter() {
        if (audioEditing) teacherAudioAdapter = null
        if (teacherAudioAdapter == null) {
            teacherAudioAdapter =
                TeacherReviewAudioAdapter(teacherAudioList, editable = audioEditing)
            audioEditing = false
            teacherAudioRv.adapter = teacherAudioAdapter
            teacherAudioRv.layoutManager = LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL,
                false
            )
            teacherAudioAdapter?.run {
                setOnItemClickListener { adapter, _, position ->
                    playingSource = 1
                    //播放老师评语音频
                    if (teacherPlayingIndex == position) {
                        //需要暂停或播放同一音频的情况
                        val audio = teacherAudioList[position]
                        if (audio.isPlaying) {
                            //同一音频正在播放,需停止
                            stopAudioPlayback()
                        } else {
                            //同一音频需要重新播放
                            playSongOfList(SongInfo().apply {
                                songUrl = audio.resourcePath
                                songName = audio.resourceName
                                songId = System.currentTimeMillis().toString()
                                duration = audio.resourceSeconds.toLong()
                            })
                        }
                        return@setOnItemClickListener
                    }
                    if (teacherPlayingIndex != -1 && teacherAudioList[teacherPlayingIndex].isPlaying) {
                        //暂停避免播放错乱
                        stopAudioPlayback()
                    }
                    playSongOfList(SongInfo().apply {
                        val audio = teacherAudioList[position]
                        songUrl = audio.resourcePath
                        songName = audio.resourceName
                        songId = System.currentTimeMillis().toString()
                        duration = audio.resourceSeconds.toLong()
                    })
                    teacherPlayingIndex = position
                    adapter.notifyDataSetChanged()
                }
                addChildClickViewIds(R.id.deleteAudioIv)
                // Deleting a clip stops it first if it is playing. It is then removed from the
                // shared list before the adapter refreshes.
                setOnItemChildClickListener { _, _, position ->
                    val audio = teacherAudioList[position]
                    if (audio.isPlaying) {
                        stopAudioPlayback()
                    }
                    teacherAudioList.remove(audio)
                    teacherAudioAdapter?.run { notifyDataSetChanged() }
                    //删除录音后置播放标记
                    teacherPlayingIndex = -1
                }
            }
        } else {
            teacherAudioAdapter?.run {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Sets the repeat mode to REPEAT_MODE_ONE on every call, before starting the given song.
     */
    private fun playSongOfList(song: SongInfo) {
        AudioPlayHelper.getInstance().apply {
            setRepeatMode(PlayerControl.REPEAT_MODE_ONE, false)
            playSong(song)
        }
    }

    /**
     * In edit mode, this rebuilds the adapter, appends the "add" placeholder when there is room,
     * attaches a drag helper pinned at pinnedPos, and wires up deletion. Otherwise, when an
     * adapter already exists, it only moves the pin and refreshes the grid.
     */
    private fun setupTeacherPicAdapter(pinnedPos: Int) {
        if (picEditing) teacherPicAdapter = null
        if (teacherPicAdapter == null) {
            // At most nine items are shown. For example, 8 pictures get the placeholder as the
            // ninth item, while 9 pictures get none.
            if (picEditing && teacherPicList.size < 9) {
                teacherPicList.add(
                    ResourceList().apply {
                        resourceName = ""
                        resourcePath = "add"
                        resourceSize = 0
                    }
                )
            }
            teacherPicAdapter = StudentAnswerPicAdapter(
                teacherPicList,
                editable = picEditing
            ).apply {
                if (picEditing) {
                    touchMoveHelper = ItemTouchMoveHelper(this)
                    touchMoveHelper!!.pinnedPosition = pinnedPos
                    ItemTouchHelper(touchMoveHelper!!).attachToRecyclerView(teacherPicRv)
                    addChildClickViewIds(R.id.deletePicIv)
                    // picEditing is already false when a delete happens, so the recursive call
                    // only pins the last index, which is the placeholder, and refreshes. For
                    // example, [a, b, add] with a deleted becomes [b, add], pinned at 1.
                    setOnItemChildClickListener { _, _, position ->
                        //删除图片
                        teacherPicList.removeAt(position)
                        if (!hasAddPlaceholder()) teacherPicList.add(
                            ResourceList()
                                .apply {
                                    resourceName = ""
                                    resourcePath = "add"
                                    resourceSize = 0
                                    resourceSeconds = 0
                                }
                        )
                        setupTeacherPicAdapter(teacherPicList.size - 1)
                    }
                }
                // Cleared here, so later calls with the same adapter take the refresh branch.
                picEditing = false
                // A tap on the placeholder opens the gallery; a tap on any other item opens the
                // preview at that position.
                setOnItemClickListener { _, _, position ->
                    val pic = teacherPicList[position]
                    if (isAddPath(pic.resourcePath)) {
                        pickPictures()
                    } else {
                        previewTeacherPicAt(position)
                    }
                }
            }
            teacherPicRv.adapter = teacherPicAdapter
        } else {
            teacherPicAdapter?.run {
                touchMoveHelper!!.pinnedPosition = pinnedPos
                notifyDataSetChanged()
            }
        }
    }

    @OnClick(
        R.id.backIv, R.id.saveTv, R.id.leftTv, R.id.reviewEditIv,
        R.id.addVoice
    )
    fun clickListener(view: View) {
        when (view.id) {
            R.id.backIv -> {
                onBackPressed()
            }
            R.id.saveTv -> {
                // Saving is refused only when all three parts are empty: the trimmed text, every
                // picture other than the placeholder, and the audio list.
                if (edit_review.text.trim().isEmpty() &&
                    teacherPicList.none { it.resourcePath != "add" } &&
                    teacherAudioList.size == 0
                ) {
                    showMessage(getString(R.string.content_cannot_empty))
                    return
                }
                // 弹起loading对话框
                showLoading(false, "")
                uploadLocalFiles()
            }
            // Opens the homework itself. A "picture" type opens an image preview, and a "document"
            // type opens the "/preview/0" route with the title and file address.
            R.id.leftTv -> {
                if (homeworkType == "picture") {
                    if (!TextUtils.isEmpty(homeworkFileUrl)) {
                        val localMedia = ArrayList<LocalMedia>()
                        val mediaEntity = LocalMedia()
                        mediaEntity.path = homeworkFileUrl
                        localMedia.add(mediaEntity)
                        PictureSelector.create(this)
                            .themeStyle(R.style.PictureThemeWhite)
                            .isNotPreviewDownload(true)
                            .loadImageEngine(GlideImageEngine.getInstance())
                            .openExternalPreview(0, localMedia)

                    } else {
                        showMessage(resources.getString(R.string.text_error_resource_address))
                    }
                } else {
                    if (homeworkType == "document") {
                        if (!TextUtils.isEmpty(homeworkFileUrl)) {
                            ARouter.getInstance()
                                .build("/preview/0")
                                .withString("name", homeworkTitleTv.text.toString())
                                .withString("path", homeworkFileUrl)
                                .navigation()
                        } else {
                            showMessage(resources.getString(R.string.text_error_resource_address))
                        }

                    }
                }
            }
            // Switches to edit mode. The current review text is copied into the editor, and both
            // flags are set so each adapter is rebuilt as editable.
            R.id.reviewEditIv -> {
                //老师修改评语
                titleBar.rightTv.visibility = View.VISIBLE
                layout_teacher_header.visibility = View.GONE
                teacherReviewsContentTv.visibility = View.GONE
                layout_review_editor.visibility = View.VISIBLE
                edit_review.setText(teacherReviewsContentTv.text.toString())
                layout_add_voice_comment.visibility = View.VISIBLE
                picEditing = true
                audioEditing = true
                // The pin is the index the placeholder will take once it is appended. For example,
                // 3 pictures give pin 3. With 9 pictures no placeholder is added, so the pin is
                // -1.
                setupTeacherPicAdapter(if (teacherPicList.size < 9) teacherPicList.size else -1)
                setupTeacherAudioAdapter()
            }
            // Asks for the recording permission first. The limit of three voice comments is only
            // checked after the permission is granted.
            R.id.addVoice -> {
                RxPermissions(this)
                    .request(Manifest.permission.RECORD_AUDIO)
                    .subscribe { granted: Boolean ->
                        if (granted) {
                            if (teacherAudioList.size == 3) {
                                showMessage(getString(R.string.text_up_to_three_voice_comments))
                                return@subscribe
                            }
                            showRecordDialog()
                        } else {
                            //用户拒绝授权
                            showMessage(getString(R.string.text_permission_recording_denied))
                        }
                    }

            }
        }
    }

    /**
     * The dialog cannot be dismissed by a back press or an outside tap.
     */
    private fun showRecordDialog() {
        StudentWorkRecordFragment.newInstance()
            .apply {
                isCancelable = false
            }.show(supportFragmentManager, "")
    }

    /**
     * Collects every teacher path that does not start with "http", leaving out the placeholder,
     * and uploads them. submitReview runs from onUploaded. A failed upload only hides the loading
     * state. If nothing needs uploading, the review is submitted at once.
     */
    private fun uploadLocalFiles() {
        val sources = ArrayList<String>()
        for (pic in teacherPicList) {
            if (!pic.resourcePath.startsWith("http") &&
                pic.resourcePath != "add"
            ) {
                sources.add(pic.resourcePath)
            }
        }
        for (audio in teacherAudioList) {
            if (!audio.resourcePath.startsWith("http")) {
                sources.add(audio.resourcePath)
            }
        }
        if (sources.size > 0) {
            OssUploader.uploadFiles(sources, object : UploadCallback {
                override fun onProgress(currentSize: Long, totalSize: Long) {
                }

                override fun onUploaded(url: String?) {
                    submitReview()
                }

                override fun onFailure(msg: String?) {
                    showContent()
                }

            })
        } else {
            submitReview()
        }
    }

    /**
     * Rewrites local paths to the client path prefix plus resourceName. For example, prefix "p/"
     * with name "a/b.wav" becomes "p/a/b.wav". The local paths are remembered and put back if the
     * review is rejected or fails; the "add" placeholder is left out of a copy that is sent.
     */
    private fun submitReview() {
        // The list holds two groups: pictures first, then audio.
        val studentAnswerDTO = ArrayList<StudentWorkAnswerDTO.AllResourceList>()
        //图片答案
        pendingLocalPaths.clear()
        StudentWorkAnswerDTO.AllResourceList().apply {
            for (pic in teacherPicList) {
                if (!pic.resourcePath.startsWith("http") &&
                    pic.resourcePath != "add"
                ) {
                    pendingLocalPaths.add(pic to pic.resourcePath)
                    pic.resourcePath = OssClientManager.getInstance().getPathPrefix() +
                            pic.resourceName
                }
            }
            // The placeholder is left out of the sent copy, so it is not sent as a picture.
            resourceList = teacherPicList.filter { it.resourcePath != "add" }.toMutableList()
            resourceType = "picture"
            studentAnswerDTO.add(this)
        }
        //音频答案
        StudentWorkAnswerDTO.AllResourceList().apply {
            for (audio in teacherAudioList) {
                if (!audio.resourcePath.startsWith("http")) {
                    pendingLocalPaths.add(audio to audio.resourcePath)
                    audio.resourcePath = OssClientManager.getInstance().getPathPrefix() +
                            audio.resourceName
                }
            }
            // The audio group is given the teacher list itself, not a filtered copy.
            resourceList = teacherAudioList
            resourceType = "audio"
            studentAnswerDTO.add(this)
        }
        //提交
        TeacherReviewSubmitParams().apply {
            allResourceList = studentAnswerDTO
            homeworkAnswerRecordId = this@StudentWorkReviewActivity.homeworkAnswerRecordId
            reviewContent = edit_review.text.toString()
            presenter.submitReview(this)
        }
    }

    /**
     * Searches the whole list for a placeholder and ignores case. isAddPath, by contrast, needs an
     * exact match.
     */
    private fun hasAddPlaceholder(): Boolean {
        return teacherPicList.findLast {
            "add".equals(it.resourcePath, true)
        } != null
    }

    /**
     * Case-sensitive comparison; a null path gives false.
     */
    private fun isAddPath(path: String?): Boolean {
        return "add".equals(path, false)
    }

    /**
     * Stops the player, then clears the flag on the clip for the active list.
     */
    private fun stopAudioPlayback() {
        AudioPlayHelper.getInstance().stop()
        if (playingSource == 2) {
            if (studentPlayingIndex == -1) return
            studentAudioList[studentPlayingIndex].isPlaying = false
            studentAudioAdapter?.notifyDataSetChanged()
        } else {
            if (teacherPlayingIndex == -1) return
            teacherAudioList[teacherPlayingIndex].isPlaying = false
            teacherAudioAdapter?.notifyDataSetChanged()
        }
    }

    override fun onReviewEmpty() {
        showContent()
    }

    override fun onReviewEnd() {
    }

    /**
     * Resets the shared player and removes this screen as a listener, so player events no longer
     * reach the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        AudioPlayHelper.getInstance().reset()
        AudioPlayHelper.getInstance().removeListener(this)
    }

    /**
     * Maps the app language type to the picker language code: 1 to 0, 2 and 3 to 2, 4 to 6, and
     * anything else keeps 2.
     */
    private fun pickPictures() {
        var language = 2
        when (LanguageUtils.getLanguageType(activity)) {
            1 -> language = 0
            2, 3 -> language = 2
            4 -> language = 6
        }
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideImageEngine.getInstance())
            .isCompress(true)
            .compressQuality(75)
            .isWeChatStyle(true)
            .maxSelectNum(9 - teacherPicList.size + 1)
            .setLanguage(language)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Removes the last item, which is taken to be the placeholder, and appends the
                // compressed files. If fewer than nine items remain, a new placeholder is appended
                // and pinned. For example, 3 + 6 pictures leave 9 items, no placeholder and a pin
                // of -1.
                override fun onResult(result: List<LocalMedia>) {
                    //移除"加号"占位图
                    teacherPicList.removeAt(teacherPicList.size - 1)
                    //图片选择结果回调
                    val selectList: MutableList<String> = ArrayList()
                    for (media in result) {
                        // compressPath is used because compression was turned on in the picker
                        // above.
                        selectList.add(media.compressPath)
                    }
                    for (path in selectList) {
                        val item = ResourceList()
                        item.resourceName = path.substring(
                            path.lastIndexOf("/") + 1
                        )
                        item.resourcePath = path
                        item.resourceSize = File(path).length()
                        teacherPicList.add(item)
                    }
                    var addIndex = -1
                    if (teacherPicList.size < 9) {
                        //加号占位图
                        val placeHolder = ResourceList()
                        placeHolder.resourceName = ""
                        placeHolder.resourcePath = "add"
                        placeHolder.resourceSize = 0
                        teacherPicList.add(placeHolder)
                        addIndex = teacherPicList.size - 1
                    }
                    // picEditing is false by now, so this only updates the pin and refreshes the
                    // grid.
                    setupTeacherPicAdapter(addIndex)
                }

                // Cancelling leaves the list and its placeholder unchanged.
                override fun onCancel() {}
            })
    }

    /**
     * Previews every student picture, starting at the tapped one.
     */
    private fun previewStudentPic(position: Int) {
        val selectList = ArrayList<LocalMedia>()
        for (pic in studentPicList) {
            val mediaEntity = LocalMedia()
            mediaEntity.path = pic.resourcePath
            selectList.add(mediaEntity)
        }
        PictureSelector.create(this)
            .themeStyle(R.style.PictureThemeWhite)
            .isNotPreviewDownload(true)
            .imageEngine(GlideImageEngine.getInstance())
            .openExternalPreview(position, selectList)
    }

    /**
     * Builds the preview from every teacher item, starting at the given index.
     */
    private fun previewTeacherPicAt(index: Int) {
        val selectList = ArrayList<LocalMedia>()
        for (pic in teacherPicList) {
            val mediaEntity = LocalMedia()
            mediaEntity.path = pic.resourcePath
            selectList.add(mediaEntity)
        }
        PictureSelector.create(this)
            .themeStyle(R.style.PictureThemeWhite)
            .isNotPreviewDownload(true)
            .imageEngine(GlideImageEngine.getInstance())
            .openExternalPreview(index, selectList)
    }

    /**
     * Builds "n/200" and colours only the digits of n. For example, "hello" gives "5/200" with
     * span 0..1, and twelve characters give "12/200" with span 0..2. Empty input gives "0/200",
     * and the span end of 1 colours that "0".
     */
    private fun buildWordCountSpan(input: String): SpannableStringBuilder {
        LogUtil.logError("word", "${input.length}".length.toString())
        return SpannableStringBuilder("${input.length}/200").apply {
            setSpan(
                ForegroundColorSpan(getColor(R.color.color_1d65da)),
                0,
                if (input.isNotEmpty()) "${input.length}".length else 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    companion object
}
