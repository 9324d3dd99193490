/*
 * Runs the screen where a student answers a homework item with a grid of pictures and a list of
 * recorded audio clips, then uploads local files and submits the answer. initData reads the intent
 * and asks the presenter for storage access and any earlier answer. showWorkAccess configures the
 * shared OssClientManager, and showStudentAnswer fills pictureList and audioList. Picking pictures
 * and recording add entries to those lists. The right title button uploads every entry whose path
 * does not start with "http" through OssUploader, then submitWork rewrites those paths and sends
 * one StudentWorkAnswerDTO. pictureList ends with a placeholder entry while it has room, and
 * audioPosition ties the AudioPlayHelper callbacks to one row.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import com.lzx.starrysky.control.PlayerControl
import android.Manifest
import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.StudentAnswerAudioAdapter
import cn.com.beltalor.beltalor.adpter.rebuild.StudentAnswerPicAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.CourseResourceBean
import cn.com.beltalor.beltalor.bean.rebuild.OssAccessBean
import cn.com.beltalor.beltalor.bean.rebuild.StudentWorkAnswerDTO
import cn.com.beltalor.beltalor.mvp.dialog.StudentWorkRecordFragment
import cn.com.beltalor.beltalor.utils.ItemTouchMoveHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lzx.starrysky.provider.SongInfo
import com.tbruyelle.rxpermissions2.RxPermissions
import app.model.entity.SyncState
import app.model.entity.Badge
import app.audio.playback.AudioPlayHelper
import app.audio.playback.PlaybackListener
import app.lesson.view.StudentWorkView
import app.presenter.RecordAnswerPresenter
import app.upload.OssClientManager
import app.upload.OssUploader
import app.upload.UploadCallback
import app.util.GlideImageEngine
import app.util.StatusBarUtils
import app.util.file.AppStorage
import app.util2.LanguageUtils
import app.bus.RxBus
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.f_activity_student_answer.*
import java.io.File
import java.util.UUID

/**
 * Acts both as the presenter's StudentWorkView and as a PlaybackListener of the singleton
 * AudioPlayHelper; it is reached through the ARouter path "/new/commitwork".
 */
@SuppressLint("LongLogTag")
@Route(path = "/new/commitwork")
class StudentCommitWorkActivity : BaseRootActivity<RecordAnswerPresenter>(), StudentWorkView, PlaybackListener {


    /**
     * Built once by the first setupPictureAdapter call; later calls only refresh it, because it
     * shares pictureList by reference.
     */
    private var pictureAdapter: StudentAnswerPicAdapter? = null
    /**
     * Built by the first initAudioAdapter call over audioList; adding to audioList and calling
     * initAudioAdapter again is how new rows appear.
     */
    private var audioAdapter: StudentAnswerAudioAdapter? = null

    /**
     * Drag helper for the picture grid; it gets the placeholder's index as its pinned position, or
     * -1 when the grid has no placeholder.
     */
    private var touchMoveHelper: ItemTouchMoveHelper? = null

    /**
     * Kept as strings from the intent and the courseware info; submitWork converts them with
     * toLong, which throws on non-numeric text and leaves null as null.
     */
    private var lessonId: String? = null
    private var lessonCoursewareId: String? = null
    private var lessonStageId: String? = null
    /**
     * Length of the last recording from SyncState.timeMillis; showWorkMessage turns it into whole
     * seconds, so 4500 ms becomes 4.
     */
    private var audioDurationMs: Long = 0L

    /**
     * Type and URL of the courseware item; only "picture" and "document" make a tap on
     * workContentTv do anything.
     */
    private var resourceType: String? = null
    private var resourceUrl: String? = null

    /**
     * Backing list of the picture grid; while it holds fewer than nine pictures its last entry is
     * the ADD_RES_PLACEHOLDER cell.
     */
    private val pictureList: ArrayList<StudentWorkAnswerDTO.AllResourceList.ResourceList> = arrayListOf()

    /**
     * Backing list of the audio rows; the record button refuses a new recording once it holds
     * three entries.
     */
    private val audioList: ArrayList<StudentWorkAnswerDTO.AllResourceList.ResourceList> = arrayListOf()
    /**
     * Index of the clip last started, or -1 for none; onStart and onCompletion return early at -1,
     * and pauseAudio needs a valid index.
     */
    private var audioPosition = -1
    /**
     * Copied from SyncState.checked when a recording stops; while true, showWorkMessage does not
     * add the finished file.
     */
    private var recording = false

    override fun initInjector() {
        this.presenter = RecordAnswerPresenter()
    }

    override fun getContentLayout(): ContentLayout {
        return contentLt
    }

    private fun initAudioAdapter() {
        if (audioAdapter == null) {
            audioAdapter = StudentAnswerAudioAdapter(audioList)
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            answerAudioRv.layoutManager = layoutManager
            answerAudioRv.adapter = audioAdapter
            // A tap either toggles the clip already selected or switches playback to another row.
            audioAdapter?.setOnItemClickListener { _, _, position ->
                Log.d(TAG, "initAudioAdapter: click")
                if (audioPosition == position) {
                    val item = audioList[position]
                    Log.d(TAG, "initAudioAdapter: audioPosition == position")
                    Log.d(TAG, "initAudioAdapter: isplaying ${item.isPlaying}")
                    // Same row again: a playing clip is stopped, a stopped one is started anew
                    // from its SongInfo.
                    if (item.isPlaying) {
                        pauseAudio()
                    } else {
                        val songInfo = SongInfo()
                        songInfo.setSongUrl(item.resourcePath)
                        songInfo.setSongName(item.resourceName)
                        // An entry without a songId uses the text of its recordId as the player
                        // id.
                        songInfo.setSongId(if (item.songId.isNullOrEmpty()) item.recordId.toString() else item.songId)
                        songInfo.setDuration(item.resourceSeconds)
                        playAudio(songInfo)
                    }
                } else {
                    // Before switching rows, the previous clip is stopped so that only one row
                    // stays flagged as playing.
                    if (audioPosition != -1) {
                        val oldItem = audioList[audioPosition]
                        if (oldItem.isPlaying) {
                            pauseAudio()
                        }
                    }
                    val item = audioList[position]
                    val songInfo = SongInfo()
                    songInfo.setSongUrl(item.resourcePath)
                    songInfo.setSongName(item.resourceName)
                    songInfo.setSongId(if (item.songId.isNullOrEmpty()) item.recordId.toString() else item.songId)
                    songInfo.setDuration(item.resourceSeconds)

                    playAudio(songInfo)
                    // Remembered so that onStart, onCompletion and a second tap on the same row
                    // act on this clip.
                    audioPosition = position
                    Log.d(TAG, "initAudioAdapter: audioPosition != position")
                }
            }
            // Registers the delete icon so that its taps reach the child-click listener below
            // instead of the row listener.
            audioAdapter?.addChildClickViewIds(R.id.deleteAudioImg)
            audioAdapter?.setOnItemChildClickListener { adapter, _, position ->
                val item = audioList[position]
                if (item.isPlaying) {
                    // pauseAudio marks the item at audioPosition, so it must name this item.
                    audioPosition = position
                    pauseAudio()
                }
                // Removal is by object, so the index is only needed to find the item.
                audioList.remove(item)
                Log.d(TAG, "initAudioAdapter: delete item")

                adapter.notifyDataSetChanged()
                // Cleared after a delete because the indices shift; a kept index could name
                // another clip or lie past the end.
                audioPosition = -1
            }
        } else {
            audioAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * Marks the selected row as playing when the player starts, whatever mediaId it reports.
     */
    override fun onStart(mediaId: String) {
        if (audioPosition == -1) {
            return
        }
        Log.d(TAG, "start: $audioPosition")
        audioList[audioPosition].isPlaying = true
        audioAdapter?.notifyDataSetChanged()
    }


    override fun onSwitch(mediaId: String) {
    }

    /**
     * Clears the playing flag of the selected row and resets the shared player; the name and
     * current song id are read only for the log.
     */
    override fun onCompletion() {
        if (audioPosition == -1) {
            return
        }
        val audioName = audioList[audioPosition].resourceName
        val isPlaying = AudioPlayHelper.getInstance().currentSongId

        Log.d(
            TAG,
            "completion: audio adapter ${audioName} $isPlaying "
        )
        audioList[audioPosition].isPlaying = false
        audioAdapter?.notifyDataSetChanged()
        AudioPlayHelper.getInstance().reset()
    }

    override fun onError(mediaId: String) {
    }


    /**
     * Only logs; the row's playing flag is cleared by pauseAudio, not here.
     */
    override fun pause() {
        if (audioPosition == -1) {
            return
        }
        Log.d(TAG, "pause: $audioPosition")
    }

    override fun stop() {
    }

    override fun seek(current: Long, max: Long) {
    }

    override fun getLayoutId(): Int {
        return R.layout.f_activity_student_answer
    }

    /**
     * Stops the shared player and clears the flag of the row at audioPosition; with audioPosition
     * at -1 the list access throws.
     */
    private fun pauseAudio() {
        Log.d(TAG, "pauseAudio: ")
        AudioPlayHelper.getInstance().stop()
        audioList[audioPosition].isPlaying = false
        audioAdapter?.notifyDataSetChanged()
    }

    /**
     * The player is a process-wide singleton, so the listener must be removed here or it would
     * keep calling into this finished screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        AudioPlayHelper.getInstance().removeListener(this)
        AudioPlayHelper.getInstance().reset()
    }


    /**
     * ButterKnife routes taps on the record area, the courseware title and the right title button
     * here.
     */
    @OnClick(
        R.id.audioRecordLL,
        R.id.workContentTv,
        R.id.rightTv
    )
    @SuppressLint("NonConstantResourceId")
    fun clickListener(view: View) {
        when (view.id) {
            R.id.rightTv -> {
                // A single picture entry with no audio counts as empty, since that entry is the
                // placeholder whenever no picture has been picked.
                if (pictureList.size == 1 && audioList.size == 0) {
                    showMessage(getString(R.string.answer__upload_empty_hint))
                    return
                }
                // The loading view stays up until showContent runs in onFailure or in one of the
                // presenter's result callbacks.
                showLoading(false, "")
                uploadThenSubmit()
            }

            R.id.workContentTv -> when (resourceType) {
                "picture" -> if (!TextUtils.isEmpty(resourceUrl)) {
                    val selectList: MutableList<LocalMedia> = arrayListOf()
                    val media = LocalMedia()
                    media.path = resourceUrl

                    selectList.add(media)
                    // Opens a full-screen preview of the single courseware image at index 0.
                    PictureSelector.create(this).themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(GlideImageEngine.getInstance())
                        .openExternalPreview(0, selectList)
                } else {
                    showMessage(resources.getString(R.string.tips_empty_url))
                }
                "document" -> if (!TextUtils.isEmpty(resourceUrl)) {
                    // Documents open through the "/preview/0" route, which gets the shown title as
                    // name and the URL as path.
                    ARouter.getInstance()
                        .build("/preview/0")
                        .withString("name", workContentTv.text.toString())
                        .withString("path", resourceUrl)
                        .navigation()
                } else {
                    showMessage(resources.getString(R.string.tips_empty_url))
                }
            }
            R.id.audioRecordLL -> {
                // The three-clip limit is checked only after the microphone permission is granted;
                // a refusal shows the permission message instead.
                RxPermissions(this)
                    .request(Manifest.permission.RECORD_AUDIO)
                    .subscribe(object : Consumer<Boolean> {
                        override fun accept(t: Boolean) {
                            if (t) {
                                if (audioList.size == 3) {
                                    showMessage(getString(R.string.answer_num_limit))
                                    return
                                }
                                showRecordDialog()
                            } else {
                                showMessage(getString(R.string.permission_record))
                            }
                        }
                    })
            }
        }
    }

    /**
     * Exact, case-sensitive match on the placeholder path, while hasAddPlaceholder ignores case.
     */
    private fun isAddPlaceholder(path: String): Boolean {
        return ADD_RES_PLACEHOLDER.equals(path, ignoreCase = false)
    }

    private fun hasAddPlaceholder(): Boolean {
        // True when any entry has the placeholder path; lastOrNull with a predicate returns null
        // only if none matches.
        return pictureList.lastOrNull { ADD_RES_PLACEHOLDER.equals(it.resourcePath, true) } != null
    }

    private fun subscribeRecordEvent() {
        // The subscription is added to the presenter so it is disposed together with the
        // presenter's other subscriptions.
        presenter.addSubscription(RxBus.getInstance().toObservable(SyncState::class.java).subscribe(object : Consumer<SyncState> {
            override fun accept(state: SyncState) {
                // An active state starts a new file; an inactive one stops recording and stores
                // the duration and the checked flag that showWorkMessage reads next.
                if (state.active) {
                    startRecording()
                } else {
                    presenter.stopRecording()
                    audioDurationMs = state.timeMillis
                    recording = state.checked
                }
            }
        }))
    }


    private fun startRecording() {
        // A random UUID name in the app's audio folder gives each recording its own file, so no
        // earlier take is overwritten.
        val outputPath = AppStorage.getInstance().audioPath.path + "/" + UUID.randomUUID().toString() + ".wav"
        presenter.startRecording(outputPath)
    }

    /**
     * Collects every path that does not start with "http", leaving out the placeholder, so entries
     * loaded as remote URLs are not sent again.
     */
    private fun uploadThenSubmit() {
        val uploadPaths: MutableList<String> = arrayListOf()
        for (resourceList in pictureList) {
            if (!resourceList.resourcePath.startsWith("http") && resourceList.resourcePath != ADD_RES_PLACEHOLDER) {
                uploadPaths.add(resourceList.resourcePath)
            }
        }
        for (resourceList in audioList) {
            if (!resourceList.resourcePath.startsWith("http")) {
                uploadPaths.add(resourceList.resourcePath)
            }
        }


        // With two newly picked pictures and one remote picture, two paths are uploaded; with
        // none, the answer is submitted at once.
        if (uploadPaths.size > 0) {
            OssUploader.uploadFiles(uploadPaths, object : UploadCallback {
                override fun onProgress(currentSize: Long, totalSize: Long) {

                }

                // On a failed upload the loading view is hidden and nothing is submitted, so the
                // lists keep their local paths.
                override fun onFailure(error: String?) {
                    showContent()
                }

                override fun onUploaded(code: String) {
                    submitWork()
                }

            })
        } else {
            submitWork()
        }
    }

    /**
     * Styles the title bar in the theme colour; the left text closes the screen and the right text
     * is the submit button.
     */
    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.theme_yellow))
        StatusBarUtils.setLightStatusBar(activity, false)
        titleBar.topBarRL.setBackgroundColor(ContextCompat.getColor(activity, R.color.theme_yellow))
        titleBar.leftTv.setTextColor(ContextCompat.getColor(activity, R.color.white))   //设置左边文字颜色
        titleBar.leftTv.setOnClickListener { finish() }
        titleBar.titleTv.setTextColor(ContextCompat.getColor(activity, R.color.white)) //设置标题颜色
        titleBar.titleTv.text = getString(R.string.answer_title)
        titleBar.rightTv.text = getString(R.string.answer__title_right) //设置右边文字
        titleBar.rightTv.setTextColor(ContextCompat.getColor(activity, R.color.white)) //设置右边文字颜色
        titleBar.rightTv.textSize = 14f
    }

    /**
     * Builds the answer as two groups, pictures then audio, each listing its entries with remote
     * paths.
     */
    private fun submitWork() {
        val resList: ArrayList<StudentWorkAnswerDTO.AllResourceList> = ArrayList()
        val allResourceList = StudentWorkAnswerDTO.AllResourceList()
        for (resourceList in pictureList) {
            if (!resourceList.resourcePath.startsWith("http") && resourceList.resourcePath != ADD_RES_PLACEHOLDER) {
                // Local entries get the path pathPrefix + resourceName, with the prefix set in
                // showWorkAccess; the shared entries change in place, so the grid keeps the new
                // paths too.
                resourceList.resourcePath = OssClientManager.getInstance().pathPrefix + resourceList.resourceName
            }
        }
        // Removes the placeholder from a copy, so the list the grid shows keeps it.
        val submitPictures = ArrayList(pictureList)
        submitPictures.removeAll { it.resourcePath == ADD_RES_PLACEHOLDER }
        // The copy holds the same entry objects; only the placeholder is left out.
        allResourceList.resourceList = submitPictures
        allResourceList.resourceType = "picture"
        resList.add(allResourceList)

        val resourceList = StudentWorkAnswerDTO.AllResourceList()
        for (resource in audioList) {
            if (!resource.resourcePath.startsWith("http")) {

                resource.resourcePath = OssClientManager.getInstance().pathPrefix + resource.resourceName
            }
        }
        // The audio list itself goes into the DTO, since it never holds a placeholder.
        resourceList.resourceList = audioList
        resourceList.resourceType = "audio"
        resList.add(resourceList)


        val answerDTO = StudentWorkAnswerDTO()

        answerDTO.allResourceList = resList
        // A null id stays null through the safe call; a non-numeric one throws
        // NumberFormatException.
        answerDTO.lessonId = lessonId?.toLong()
        answerDTO.lessonCoursewareId = lessonCoursewareId?.toLong()
        answerDTO.lessonStageId = lessonStageId?.toLong()

        presenter.submitAnswer(answerDTO)
    }

    /**
     * pinPosition is the placeholder's index, or -1 when the grid is full; the first call builds a
     * three-column grid with drag support, later calls only update the pin and refresh.
     */
    private fun setupPictureAdapter(pinPosition: Int) {
        if (pictureAdapter == null) {
            pictureAdapter = StudentAnswerPicAdapter(pictureList)
            answerPicRv.layoutManager = GridLayoutManager(this, 3)
            pictureAdapter?.addChildClickViewIds(R.id.deleteImg)
            answerPicRv.adapter = pictureAdapter
            touchMoveHelper = ItemTouchMoveHelper(pictureAdapter)
            touchMoveHelper!!.setPinnedPosition(pinPosition)
            ItemTouchHelper(touchMoveHelper!!).attachToRecyclerView(answerPicRv)
            // A tap on the placeholder opens the picker; a tap on any other cell previews the
            // pictures.
            pictureAdapter?.setOnItemClickListener { _, _, position ->
                val item = pictureList[position]
                val isAdd = isAddPlaceholder(item.resourcePath)
                if (isAdd) {
                    openGalleryPicker()
                } else {
                    openPicturePreview(position)
                }
            }

            // After a delete the placeholder is restored if missing: a full grid of nine loses one
            // picture, gains the placeholder at index 8, and that index is pinned.
            pictureAdapter?.setOnItemChildClickListener { _, _, position ->
                pictureList.removeAt(position)
                val hasAdd = hasAddPlaceholder()
                if (!hasAdd) {
                    val plusImg = StudentWorkAnswerDTO.AllResourceList.ResourceList()
                    plusImg.resourceName = ""
                    plusImg.resourcePath = ADD_RES_PLACEHOLDER
                    plusImg.resourceSize = 0L
                    plusImg.resourceSeconds = 0
                    pictureList.add(plusImg)
                }
                setupPictureAdapter(pictureList.size - 1)
            }

        } else {
            touchMoveHelper!!.setPinnedPosition(pinPosition)
            pictureAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Passes the tapped index unchanged; this works because the placeholder is last, so removing
     * it moves no picture before it.
     */
    private fun openPicturePreview(position: Int) {
        val previews = pictureList.map { resource ->
            LocalMedia().apply {
                path = resource.resourcePath
            }
        }.toMutableList()

        previews.removeAll { isAddPlaceholder(it.path) }

        PictureSelector.create(this).themeStyle(R.style.picture_default_style)
            .isNotPreviewDownload(true)
            .imageEngine(GlideImageEngine.getInstance())
            .openExternalPreview(position, previews)
    }

    private fun openGalleryPicker() {
        // Maps the app's language type to the picker's language value, with 2 as the default.
        val language = when (LanguageUtils.getLanguageType(activity)) {
            1 -> 0
            3 -> 2
            4 -> 6
            else -> 2
        }
        // The list counts the placeholder, so three pictures plus the placeholder give 9 - 4 + 1 =
        // 6, filling the grid to nine.
        val maxSelectNum = 9 - pictureList.size + 1
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideImageEngine.getInstance())
            .isCompress(true)
            .compressQuality(75)
            .isWeChatStyle(true)
            .maxSelectNum(maxSelectNum)
            .setLanguage(language)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    // Drops the trailing entry, expected to be the placeholder because the picker
                    // opens only from a tap on it.
                    pictureList.removeAt(pictureList.size - 1)
                    // compressPath is used because compression is on for this picker.
                    val selectMedia = result.map { it.compressPath }

                    for (picture in selectMedia) {
                        val resource = StudentWorkAnswerDTO.AllResourceList.ResourceList()
                        // The file name is the text after the last slash and becomes the name used
                        // in the remote path.
                        resource.resourceName = picture.substring(picture.lastIndexOf("/") + 1)
                        resource.resourcePath = picture
                        resource.resourceSize = File(picture).length()
                        pictureList.add(resource)
                    }

                    var numPosition = -1
                    // Nine or more pictures leave out the placeholder and pass -1, so no cell is
                    // pinned.
                    if (pictureList.size < 9) {
                        val plusImg = StudentWorkAnswerDTO.AllResourceList.ResourceList()
                        plusImg.resourceName = ""
                        plusImg.resourcePath = ADD_RES_PLACEHOLDER
                        plusImg.resourceSize = 0L
                        pictureList.add(plusImg)
                        numPosition = pictureList.size - 1
                    }
                    setupPictureAdapter(numPosition)
                }

                override fun onCancel() {
                }
            })
    }

    private fun showRecordDialog() {
        val dialog = StudentWorkRecordFragment.newInstance()
        // Not cancelable, so the dialog can only close through its own controls.
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Registers for player callbacks, reads the lesson ids and the courseware info, subscribes to
     * recording events, then asks for storage access and the earlier answer; the info extra must
     * be present, since the non-null cast throws otherwise.
     */
    override fun initData() {
        AudioPlayHelper.getInstance().addListener(this)
        lessonId = intent.getStringExtra("lessonId")
        lessonStageId = intent.getStringExtra("lessonStageId")
        val info = intent.getSerializableExtra("info") as CourseResourceBean.LessonCoursewareDetailsDTOListBean

        lessonCoursewareId = info.id
        workContentTv.text = info.name
        resourceType = info.type
        resourceUrl = info.convertedUrl
        subscribeRecordEvent()

        presenter.getOssAccess()
        presenter.getAnswer(lessonCoursewareId, lessonId, "")
    }

    /**
     * Copies the access fields into the shared OssClientManager and builds its client; a null bean
     * leaves the manager as it was, and the prefix set here is the one submitWork uses.
     */
    override fun showWorkAccess(accessBean: OssAccessBean?) {

        if (accessBean != null) {
            val manager = OssClientManager.getInstance()
            manager.setAccessKeyId(accessBean.accessKeyId)
            manager.setAccessKeySecret(accessBean.accessKeySecret)
            manager.setSecurityToken(accessBean.stsToken)
            manager.setEndpoint(accessBean.endpoint)
            manager.setRegion(accessBean.accelerateEndpoint)
            manager.bucketName = accessBean.bucket
            manager.setOwner(accessBean.domainName)
            manager.pathPrefix = accessBean.prefix
            manager.setCallbackUrl(accessBean.policy)

            manager.initClient()
        }
    }

    /**
     * Sets single-item repeat mode on the shared player before each play call.
     */
    private fun playAudio(info: SongInfo) {
        Log.d(
            TAG,
            "playAudio: "
        )
        AudioPlayHelper.getInstance().setRepeatMode(PlayerControl.REPEAT_MODE_ONE, false)
        AudioPlayHelper.getInstance().playSong(info)
    }

    /**
     * Runs on the UI thread because it changes audioList and refreshes the adapter.
     */
    override fun showWorkMessage(audioPath: String) {
        runOnUiThread {
            if (!recording) {
                val allResourceList = StudentWorkAnswerDTO.AllResourceList.ResourceList()
                allResourceList.resourcePath = audioPath
                allResourceList.resourceName = audioPath.substring(audioPath.lastIndexOf("/") + 1)
                // Stored as whole seconds; a recording of 2999 ms is stored as 2.
                allResourceList.resourceSeconds = audioDurationMs / 1000
                allResourceList.resourceSize = File(audioPath).length()
                // The current time in milliseconds gives the new clip a player id, so it never
                // falls back to recordId.
                allResourceList.songId = "${System.currentTimeMillis()}"
                audioList.add(allResourceList)

                Log.d(TAG, "audioPath = $audioPath")
                initAudioAdapter()
            }
        }
    }

    override fun onWorkRefresh() {
    }

    override fun onReload() {
    }

    /**
     * A null answer changes nothing; a record id of -1 means no earlier answer, so only the
     * placeholder is shown, pinned at 0; otherwise the saved groups fill the two lists.
     */
    override fun showStudentAnswer(studentAnswer: StudentWorkAnswerDTO?) {

        if (studentAnswer != null) {
            if (studentAnswer.homeworkAnswerRecordId != -1L) {
                val allResourceList = studentAnswer.allResourceList
                // With one group that is not "picture", no picture branch runs below, so the
                // placeholder is added here to keep the add cell.
                if (allResourceList != null && allResourceList.size == 1) {
                    val get = studentAnswer.allResourceList[0]
                    if (!"picture".equals(get.resourceType, ignoreCase = true)) {
                        val plusImg = StudentWorkAnswerDTO.AllResourceList.ResourceList()
                        plusImg.resourceName = ""
                        plusImg.resourcePath = ADD_RES_PLACEHOLDER
                        plusImg.resourceSize = 0L
                        pictureList.add(plusImg)
                        setupPictureAdapter(pictureList.size - 1)
                    }
                }
                studentAnswer.allResourceList?.forEach {
                    val resourceType = it.resourceType
                    if ("picture".equals(resourceType, ignoreCase = true)) {
                        if (!it.resourceList.isNullOrEmpty()) {
                            pictureList.addAll(it.resourceList)
                        }
                        var numPosition = -1
                        // A null resource list counts as 0, so the placeholder is still added;
                        // nine saved pictures add none and pass -1.
                        if ((it.resourceList?.size ?: 0) < 9) {

                            val plusImg = StudentWorkAnswerDTO.AllResourceList.ResourceList()
                            plusImg.resourceName = ""
                            plusImg.resourcePath = ADD_RES_PLACEHOLDER
                            plusImg.resourceSize = 0L
                            pictureList.add(plusImg)
                            numPosition = pictureList.size - 1
                        }
                        setupPictureAdapter(numPosition)
                    }

                    if ("audio".equals(resourceType, ignoreCase = true)) {
                        if (!it.resourceList.isNullOrEmpty()) {
                            audioList.addAll(it.resourceList)
                        }
                        // Called even for an empty audio group, so the audio list is still built.
                        initAudioAdapter()
                    }
                }
            } else {
                val plusImg = StudentWorkAnswerDTO.AllResourceList.ResourceList()
                plusImg.resourceName = ""
                plusImg.resourcePath = ADD_RES_PLACEHOLDER
                plusImg.resourceSize = 0L
                pictureList.add(plusImg)
                setupPictureAdapter(0)
            }
        }
    }

    /**
     * Ignores the flag: it hides the loading view, shows a toast, leaves the screen and posts a
     * Badge event on RxBus.
     */
    override fun setWorkVisible(visible: Boolean) {
        showContent()
        showMessage(getString(R.string.answer__hidden_ok_toast))
        onBackPressed()
        RxBus.getInstance().post(Badge())
    }

    /**
     * After a successful submit the screen stays open with its lists, which now hold the rewritten
     * paths.
     */
    override fun onWorkSubmitted() {
        showContent()
        showMessage(getString(R.string.answer__commit_success_toast))
    }

    /**
     * Only hides the loading view.
     */
    override fun onWorkEmpty() {
        showContent()
    }

    companion object {
        /**
         * Log tag for this screen.
         */
        const val TAG = "StudentCommitWorkActivity"

        // Path marker of the trailing "add picture" grid item
        const val ADD_RES_PLACEHOLDER = "add"
    }
}
