/*
 * Lets a student build and submit a homework answer made of up to nine pictures and a few recorded
 * audio clips. initData reads the lesson ids and courseware item from the intent, then asks the
 * presenter for upload credentials and any saved answer; showWorkAccess configures the shared
 * upload client, and showStudentAnswer fills pictureList and audioList and builds their grids.
 * While it holds fewer than nine pictures, pictureList carries a placeholder entry whose path is
 * "add", and audioPosition tells the player callbacks which clip they concern. Recording is driven
 * by SyncState events on RxBus, and the finished file comes back through showWorkMessage.
 * Submitting uploads local files first, then sends a DTO whose local paths are rewritten with the
 * upload prefix.
 */
package cn.com.beltalor.beltalor.pad.ui

import com.lzx.starrysky.control.PlayerControl
import android.Manifest
import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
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
import app.bus.RxBus
import app.model.entity.SyncState
import app.model.entity.Badge
import app.audio.playback.AudioPlayHelper
import app.audio.playback.PlaybackListener
import app.lesson.view.StudentWorkView
import app.presenter.RecordAnswerPresenter
import app.upload.OssClientManager
import app.upload.OssUploader
import app.upload.UploadCallback
import app.util.file.AppStorage
import app.util.GlideImageEngine
import app.util.StatusBarUtils
import app.util2.LanguageUtils
import java.io.File
import java.util.ArrayList
import java.util.UUID

/**
 * Opened through ARouter; the intent must carry "info", and is read for "lessonId",
 * "lessonStageId" and "studentId".
 */
@Route(path = "/pad/commit/work")
@SuppressLint("LongLogTag")
class PadStudentCommitWorkActivity : BaseRootActivity<RecordAnswerPresenter>(),
    StudentWorkView, PlaybackListener {

    /**
     * Built on the first updatePictures call and reused afterwards; null until then.
     */
    private var picAdapter: StudentAnswerPicAdapter? = null
    /**
     * Built on the first setupAudioAdapter call; null until a saved audio group or a new recording
     * arrives.
     */
    private var audioAdapter: StudentAnswerAudioAdapter? = null
    /**
     * Kept so that later updatePictures calls can move the pinned add-slot index without
     * rebuilding the helper.
     */
    private var itemTouchMoveHelper: ItemTouchMoveHelper? = null
    /**
     * The three lesson ids stay strings until submitWork, where toLong throws
     * NumberFormatException on any non-numeric value.
     */
    private var lessonId: String? = null
    private var lessonCoursewareId: String? = null
    private var lessonStageId: String? = null
    /**
     * Milliseconds from SyncState.timeMillis; showWorkMessage divides it by 1000 to get
     * resourceSeconds.
     */
    private var recordDuration: Long = 0
    /**
     * Only "document" and "picture" make the title tap open a preview.
     */
    private var type: String? = null
    private var convertedUrl: String? = null
    /**
     * Set from SyncState.checked when a recording stops; showWorkMessage keeps the new clip only
     * while it is false.
     */
    private var isRecording = false
    /**
     * Grid contents; a trailing entry with resourcePath "add" is the placeholder that opens the
     * picker, so real picture count is size minus one while it is present.
     */
    private val pictureList = arrayListOf<StudentWorkAnswerDTO.AllResourceList.ResourceList>()
    /**
     * Saved clips hold remote http paths; new recordings hold local file paths until submitWork
     * rewrites them.
     */
    private val audioList = arrayListOf<StudentWorkAnswerDTO.AllResourceList.ResourceList>()
    /**
     * Index of the clip last started, or -1 for none; stop, onStart and onCompletion do nothing
     * while it is -1.
     */
    private var audioPosition = -1
    var studentId: String = ""

    /**
     * Creates the presenter that initData, the recording flow and submitWork call.
     */
    override fun initInjector() {
        presenter = RecordAnswerPresenter()
    }

    /**
     * Presenter callback that hides the loading view, shows a message, closes the screen and posts
     * a Badge event to RxBus subscribers; isVisible is not read.
     */
    override fun setWorkVisible(isVisible: Boolean) {
        showContent()
        showMessage(getString(2131821290))
        onBackPressed()
        RxBus.getInstance().post(Badge())
    }

    override fun onWorkEmpty() {

    }

    override fun getLayoutId(): Int = 2131558889
    override fun getContentLayout(): ContentLayout? =
        findViewById(cn.com.beltalor.beltalor.R.id.contentLt)

    override fun initView() {
        StatusBarUtils.setStatusBarColor(
            activity,
            ContextCompat.getColor(activity, 2131100523)
        )
        StatusBarUtils.setLightStatusBar(activity, true)
    }

    /**
     * Registers for player callbacks before anything can play, shows loading, and starts both
     * presenter requests, whose results arrive in showWorkAccess and showStudentAnswer.
     */
    override fun initData() {
        AudioPlayHelper.getInstance().addListener(this)
        lessonId = intent.getStringExtra("lessonId")
        lessonStageId = intent.getStringExtra("lessonStageId")
        // The cast throws if "info" is missing or of another type.
        val homeworkListBean =
            intent.getSerializableExtra("info") as CourseResourceBean.LessonCoursewareDetailsDTOListBean
        lessonCoursewareId = homeworkListBean.id
        type = homeworkListBean.type
        convertedUrl = homeworkListBean.convertedUrl
        findViewById<TextView>(cn.com.beltalor.beltalor.R.id.tvHomeworkTitle)!!.text = homeworkListBean.name
        showLoading(false, "")
        presenter.getOssAccess()
        // The !! throws when the intent has no extras; a missing key yields the empty default
        // instead.
        studentId = intent.extras?.getString("studentId", "")!!
        presenter.getAnswer(lessonCoursewareId, lessonId, studentId)
        // Subscribes to recording start and stop events for the rest of the screen's life.
        observeSyncState()
    }

    /**
     * The first call builds a three-column grid with its click handlers; later calls only refresh
     * it after audioList changes.
     */
    private fun setupAudioAdapter() {
        if (audioAdapter == null) {
            audioAdapter =
                StudentAnswerAudioAdapter(audioList, 2131558925)
            val layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
            val answerAudioRv = findViewById<RecyclerView>(cn.com.beltalor.beltalor.R.id.answerAudioRv)
            answerAudioRv!!.layoutManager = layoutManager
            answerAudioRv!!.adapter = audioAdapter
            // Tapping the current clip toggles it; tapping another stops the current one if
            // playing and starts the new one. Example: tap clip 0, it plays and audioPosition is
            // 0; tap clip 2, clip 0 stops, clip 2 starts and audioPosition becomes 2.
            audioAdapter?.setOnItemClickListener { _, _, position ->
                Log.d(TAG, "initAudioAdapter: click")

                // In this branch audioPosition is left unchanged, so the callbacks keep marking
                // the same clip.
                if (audioPosition == position) {
                    val audio = audioList[position]
                    Log.d(TAG, "initAudioAdapter: audioPosition == position")
                    Log.d(TAG, "initAudioAdapter: isplaying ${audio.isPlaying}")
                    if (audio.isPlaying) {
                        stopPlayback()
                    } else {
                        val songInfo = SongInfo()
                        songInfo.setSongUrl(audio.resourcePath)
                        songInfo.setSongName(audio.resourceName)
                        // Recorded clips get a timestamp songId in showWorkMessage; clips from the
                        // server fall back to their recordId as text.
                        songInfo.setSongId(if (audio.songId.isNullOrEmpty()) audio.recordId.toString() else audio.songId)
                        songInfo.setDuration(audio.resourceSeconds)
                        playAudio(songInfo)
                    }
                } else {
                    // Guards both the -1 start value and a clip that finished, so stopPlayback is
                    // only called on a valid playing index.
                    if (audioPosition != -1 && audioList[audioPosition].isPlaying) {
                        stopPlayback()
                    }

                    val audio = audioList[position]

                    val songInfo = SongInfo()
                    songInfo.setSongUrl(audio.resourcePath)
                    songInfo.setSongName(audio.resourceName)
                    songInfo.setSongId(if (audio.songId.isNullOrEmpty()) audio.recordId.toString() else audio.songId)
                    songInfo.setDuration(audio.resourceSeconds)
                    playAudio(songInfo)

                    // Set so that onStart and onCompletion flag this clip.
                    audioPosition = position

                    Log.d(TAG, "initAudioAdapter: audioPosition != position")
                }

            }
            // The close icon on each clip is the delete control handled below.
            audioAdapter?.addChildClickViewIds(cn.com.beltalor.beltalor.R.id.answerAudioCloseIv)
            audioAdapter?.setOnItemChildClickListener { adapter, _, position ->
                val item = audioList[position]
                if (item.isPlaying) {
                    // stopPlayback marks the item at audioPosition, so it must name this item.
                    audioPosition = position
                    stopPlayback()
                }

                audioList.remove(item)
                Log.d(TAG, "initAudioAdapter: delete item")
                adapter.notifyDataSetChanged()

                // Removal shifts later indices, so the stored index is cleared and the callbacks
                // ignore events until the next tap.
                audioPosition = -1
            }
        } else {
            audioAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Needs audioPosition to be a valid index; it clears that clip's playing flag itself because
     * the stop callback only logs.
     */
    private fun stopPlayback() {
        AudioPlayHelper.getInstance().stop()
        audioList[audioPosition].isPlaying = false
        audioAdapter?.notifyDataSetChanged()
    }

    /**
     * Sets the player to PlayerControl.REPEAT_MODE_ONE before each play request.
     */
    private fun playAudio(songInfo: SongInfo) {
        AudioPlayHelper.getInstance().setRepeatMode(PlayerControl.REPEAT_MODE_ONE, false)
        AudioPlayHelper.getInstance().playSong(songInfo)
    }

    /**
     * A null result is ignored; otherwise the credentials are copied into the shared
     * OssClientManager as paired here (accelerateEndpoint to setRegion, domainName to setOwner,
     * policy to setCallbackUrl) and the client is built. submitWork later reads pathPrefix from
     * the same manager.
     */
    override fun showWorkAccess(dto: OssAccessBean?) {
        dto ?: return
        OssClientManager.getInstance().apply {
            setAccessKeyId(dto.accessKeyId)
            setAccessKeySecret(dto.accessKeySecret)
            setSecurityToken(dto.stsToken)
            setEndpoint(dto.endpoint)
            setRegion(dto.accelerateEndpoint)
            bucketName = dto.bucket
            setOwner(dto.domainName)
            pathPrefix = dto.prefix
            setCallbackUrl(dto.policy)

            initClient()
        }
    }

    /**
     * Player callback that only logs; the playing flag is cleared by stopPlayback or onCompletion.
     */
    override fun stop() {
        if (audioPosition == -1)
            return
        Log.d(TAG, "pause: $audioPosition")
    }

    override fun onSwitch(message: String) {
    }

    override fun seek(whereto: Long, max: Long) {

    }

    /**
     * The id is not compared; the flag goes on whichever clip audioPosition names.
     */
    override fun onStart(id: String) {
        if (audioPosition == -1)
            return
        Log.d(TAG, "start: $audioPosition")
        audioList[audioPosition].isPlaying = true
        audioAdapter?.notifyDataSetChanged()
    }

    override fun pause() {
    }

    /**
     * Clears the playing flag of the clip at audioPosition and logs its name with the player's
     * current song id.
     */
    override fun onCompletion() {
        if (audioPosition == -1)
            return

        val name = audioList[audioPosition].resourceName
        val playId = AudioPlayHelper.getInstance().currentSongId
        Log.d(
            TAG,
            "completion: audio adapter $name $playId "
        )
        audioList[audioPosition].isPlaying = false
        audioAdapter?.notifyDataSetChanged()
    }

    /**
     * Hides loading, then fills the lists from the saved answer; a null answer leaves both empty.
     */
    override fun showStudentAnswer(data: StudentWorkAnswerDTO?) {
        showContent()
        data?.apply {
            // A record id of -1 is handled as no saved answer: the grid gets only the placeholder,
            // pinned at index 0, and the audio grid is not built until a recording arrives.
            if (this.homeworkAnswerRecordId != null && this.homeworkAnswerRecordId == -1L) {
                val item = StudentWorkAnswerDTO.AllResourceList.ResourceList()
                item.resourceName = ""
                item.resourcePath = "add"
                item.resourceSize = 0
                pictureList.add(item)
                updatePictures(0)
                return
            }


            // With exactly one group that is not pictures, the loop below adds no picture entries,
            // so the placeholder is added here. Example: [audio group] gives pictureList [add],
            // pinned at 0.
            if (this.allResourceList == null || this.allResourceList.size != 1) {
            } else {
                val item = this.allResourceList[0]
                if (!"picture".equals(item.resourceType, true)) {
                    val item = StudentWorkAnswerDTO.AllResourceList.ResourceList()
                    item.resourceName = ""
                    item.resourcePath = "add"
                    item.resourceSize = 0
                    pictureList.add(item)
                    updatePictures(pictureList.size - 1)
                }
            }

            // Groups whose type is neither picture nor audio (case ignored) are skipped.
            this.allResourceList?.forEach {
                when {
                    "picture".equals(it.resourceType, true) -> {
                        if (it.resourceList != null && it.resourceList.isNotEmpty()) {
                            pictureList.addAll(it.resourceList)
                        }

                        var position = -1
                        // Example: 4 saved pictures give 5 entries with the placeholder pinned at
                        // 4; 9 give no placeholder and position -1, so nothing is pinned.
                        if ((it.resourceList?.size ?: 0) < 9) {
                            val item = StudentWorkAnswerDTO.AllResourceList.ResourceList()
                            item.resourceName = ""
                            item.resourcePath = "add"
                            item.resourceSize = 0
                            pictureList.add(item)
                            position = pictureList.size - 1
                        }
                        updatePictures(position)
                    }

                    "audio".equals(it.resourceType, true) -> {
                        if (it.resourceList != null && it.resourceList.isNotEmpty()) {
                            audioList.addAll(it.resourceList)
                        }
                        setupAudioAdapter()
                    }
                }
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(
        cn.com.beltalor.beltalor.R.id.pad_iv_back,
        cn.com.beltalor.beltalor.R.id.tvHomeworkTitle,
        cn.com.beltalor.beltalor.R.id.audioRecordLL,
        cn.com.beltalor.beltalor.R.id.rebuild_pad_tv_submit_work
    )
    /**
     * ButterKnife routes the four listed views here by id.
     */
    fun clickListener(view: View) {
        when (view.id) {
            cn.com.beltalor.beltalor.R.id.pad_iv_back -> onBackPressed()

            cn.com.beltalor.beltalor.R.id.rebuild_pad_tv_submit_work -> {
                // A single picture entry is taken to be the placeholder alone, so with no audio
                // there is nothing to submit and a message is shown instead.
                if (pictureList.size == 1 && audioList.size == 0) {
                    showMessage(getString(2131821284))
                    return
                }
                uploadAndSubmit()
            }

            cn.com.beltalor.beltalor.R.id.audioRecordLL -> {
                // Asks for microphone permission at runtime each tap; the boolean says whether it
                // was granted.
                com.tbruyelle.rxpermissions2.RxPermissions(this).request(Manifest.permission.RECORD_AUDIO).subscribe { granted ->

                    if (granted) {
                        // Three clips is the count that blocks recording; any other count opens
                        // the dialog.
                        if (audioList.size != 3) {
                            showRecordDialog()
                        } else {
                            showMessage(getString(2131821316))
                        }
                    } else {
                        showMessage(getString(2131820604))
                    }
                }
            }

            // Previews the courseware itself; a null type or a type other than the two below does
            // nothing, and an empty convertedUrl shows a message.
            cn.com.beltalor.beltalor.R.id.tvHomeworkTitle -> {
                if (type == null) {
                    return
                }
                if (type == "document") {
                    if (!TextUtils.isEmpty(convertedUrl)) {
                        ARouter.getInstance()
                            .build("/preview/0")
                            .withString(
                                "name",
                                findViewById<TextView>(cn.com.beltalor.beltalor.R.id.tvHomeworkTitle)!!.text.toString()
                            )
                            .withString("path", convertedUrl)
                            .navigation()
                    } else showMessage(resources.getString(2131821013))
                } else if (type == "picture") {
                    if (!TextUtils.isEmpty(convertedUrl)) {
                        // 使用图片选择器的图片预览
                        val selectlist: ArrayList<LocalMedia> = ArrayList()
                        val media = LocalMedia()
                        media.path = convertedUrl
                        selectlist.add(media)

                        PictureSelector.create(this)
                            .themeStyle(2131886637)
                            .isNotPreviewDownload(true)
                            .loadImageEngine(GlideImageEngine.getInstance())
                            .openExternalPreview(0, selectlist)
                    } else showMessage(resources.getString(2131821013))
                }

            }
        }
    }

    /**
     * 上传文件
     */
    private fun uploadAndSubmit() {
        // Loading stays visible until onWorkSubmitted, onWorkRefresh or an upload failure hides
        // it.
        showLoading(false, "")

        // 上传图片和音频资源
        val list: MutableList<String> = arrayListOf()
        // Entries with http paths are already stored remotely and the placeholder has no file, so
        // only device paths are uploaded.
        pictureList.forEach {
            if (!it.resourcePath.startsWith("http") && it.resourcePath != "add")
                list.add(it.resourcePath)
        }
        audioList.forEach {
            if (!it.resourcePath.startsWith("http"))
                list.add(it.resourcePath)
        }

        // With nothing local to upload, the answer is submitted at once.
        if (list.size > 0)
            OssUploader.uploadFiles(list, object : UploadCallback {
                override fun onUploaded(resourceUrls: String) {
                    submitWork()
                }

                // A failed upload hides loading and does not submit.
                override fun onFailure(path: String) {
                    showContent()
                }

                override fun onProgress(currentSize: Long, totalSize: Long) {
                }

            })
        else
            submitWork()
    }

    /**
     * Builds one picture group and one audio group and sends them with the lesson ids; the
     * presenter reports back through onWorkSubmitted.
     */
    private fun submitWork() {
        val allList: MutableList<StudentWorkAnswerDTO.AllResourceList> = mutableListOf()
        val pictureAllResourceItem = StudentWorkAnswerDTO.AllResourceList()

        // Each local entry has its resourcePath replaced in place by pathPrefix followed by
        // resourceName, so the device path is gone from pictureList afterwards. Example:
        // pathPrefix "p/" and "a.jpg" give "p/a.jpg".
        pictureList.forEach { item ->
            if (!item.resourcePath.startsWith("http") && item.resourcePath != "add") {
                item.resourcePath = OssClientManager.getInstance().pathPrefix + item.resourceName
            }
        }
        // The placeholder is removed from a copy, so the list the grid shows keeps it.
        val submitPictures = ArrayList(pictureList)
        submitPictures.removeAll { it.resourcePath == "add" }

        pictureAllResourceItem.resourceList = submitPictures
        pictureAllResourceItem.resourceType = "picture"
        allList.add(pictureAllResourceItem)

        val audioAllResourceItem = StudentWorkAnswerDTO.AllResourceList()

        // Same in-place rewrite for recorded clips.
        audioList.forEach { item ->
            if (!item.resourcePath.startsWith("http")) {
                item.resourcePath = OssClientManager.getInstance().pathPrefix + item.resourceName
            }
        }
        // audioList holds no placeholder, so it is sent as is.
        audioAllResourceItem.resourceList = audioList
        audioAllResourceItem.resourceType = "audio"
        allList.add(audioAllResourceItem)

        val commitWorkDTO = StudentWorkAnswerDTO()
        commitWorkDTO.allResourceList = allList

        // A null id stays null in the DTO.
        commitWorkDTO.lessonId = lessonId?.toLong()
        commitWorkDTO.lessonCoursewareId = lessonCoursewareId?.toLong()
        commitWorkDTO.lessonStageId = lessonStageId?.toLong()

        presenter.submitAnswer(commitWorkDTO)
    }

    /**
     * Hides loading and shows a message; unlike setWorkVisible it leaves the screen open.
     */
    override fun onWorkSubmitted() {
        showContent()
        showMessage(getString(2131821289))
    }

    override fun onWorkRefresh() {
        showContent()
    }

    override fun onError(message: String) {
    }

    override fun onReload() {
    }

    /**
     * Unregisters this listener and resets the shared player helper so no callback reaches a
     * destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        AudioPlayHelper.getInstance().removeListener(this)
        AudioPlayHelper.getInstance().reset()
    }

    private fun pickImages() {
        // Maps the app language type to the picker's language index: 1 to 0, 3 to 2, 4 to 6,
        // anything else to 2.
        val language = when (LanguageUtils.getLanguageType(activity)) {
            1 -> 0
            3 -> 2
            4 -> 6
            else -> 2
        }

        // pictureList includes the placeholder here, so this is 10 minus size. Example: 3 pictures
        // plus placeholder gives size 4 and allows 6 more.
        val remainCount = 9 - pictureList.size + 1
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideImageEngine.getInstance())
            .isCompress(true)
            .isWeChatStyle(true)
            .maxSelectNum(remainCount)
            .setLanguage(language)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                // Each place that inserts the placeholder appends it, and the picker opens only
                // from a placeholder tap, so the last entry is the one removed.
                override fun onResult(result: MutableList<LocalMedia?>?) {

                    // 去掉之前占位的图片资源
                    pictureList.removeAt(pictureList.size - 1)

                    val imagePaths = arrayListOf<String>()
                    // Compressed copies are used because compression is on; result and each item
                    // are asserted non-null.
                    for (item in result!!) {
                        imagePaths.add(item!!.compressPath)
                    }

                    for (item in imagePaths) {
                        val info = StudentWorkAnswerDTO.AllResourceList.ResourceList()
                        // The file name is the text after the last slash.
                        info.resourceName = item.substring(item.lastIndexOf("/") + 1)
                        info.resourcePath = item
                        info.resourceSize = File(item).length()
                        pictureList.add(info)
                    }

                    var position = -1
                    // The placeholder returns only while under nine pictures. Example: 8 pictures
                    // become 9 entries with the pin at 8; 9 pictures leave position -1.
                    if (pictureList.size < 9) {
                        val item = StudentWorkAnswerDTO.AllResourceList.ResourceList()
                        item.resourceName = ""
                        item.resourcePath = "add"
                        item.resourceSize = 0
                        pictureList.add(item)
                        position = pictureList.size - 1
                    }



                    updatePictures(position)
                }

                override fun onCancel() {
                }

            })
    }

    /**
     * Compares case-sensitively, unlike hasPlaceholder.
     */
    private fun isPlaceholder(imagePath: String): Boolean {
        return "add".equals(imagePath, false)
    }

    /**
     * The placeholder is dropped from the preview list; as it sits after every picture, the grid
     * index still points at the same image.
     */
    private fun previewPictures(position: Int) {
        val selectlist: ArrayList<LocalMedia> = ArrayList()
        pictureList.forEach {
            val media = LocalMedia()
            media.path = it.resourcePath
            selectlist.add(media)
        }

        // 删除占位图
        selectlist.removeAll { isPlaceholder(it.path) }

        PictureSelector.create(this)
            .themeStyle(2131886637)
            .isNotPreviewDownload(true)
            .imageEngine(GlideImageEngine.getInstance())
            .openExternalPreview(position, selectlist)
    }

    /**
     * position is the index to pin in place while dragging, normally the add slot, or -1 for none.
     * The first call builds a six-column grid with drag support and its click handlers; later
     * calls move the pin and refresh.
     */
    private fun updatePictures(position: Int) {
        if (picAdapter == null) {

            picAdapter = StudentAnswerPicAdapter(pictureList)
            val layoutManager = GridLayoutManager(this, 6)
            val answerPicRv = findViewById<RecyclerView>(cn.com.beltalor.beltalor.R.id.answerPicRv)
            answerPicRv!!.layoutManager = layoutManager
            picAdapter?.addChildClickViewIds(cn.com.beltalor.beltalor.R.id.itemPicIv)
            answerPicRv!!.adapter = picAdapter

            val mItemTouchMoveHelper = ItemTouchMoveHelper(picAdapter!!)
            itemTouchMoveHelper = mItemTouchMoveHelper
            // The index passed in is the add slot's, or -1 when there is none.
            mItemTouchMoveHelper.setPinnedPosition(position)
            val itemTouchHelper = ItemTouchHelper(mItemTouchMoveHelper)
            itemTouchHelper.attachToRecyclerView(answerPicRv)

            // The placeholder opens the picker; any other entry opens the preview at its index.
            picAdapter?.setOnItemClickListener { _, _, position ->
                val item = pictureList[position]
                if (isPlaceholder(item.resourcePath)) {
                    pickImages()
                } else {
                    previewPictures(position)
                }
            }

            // The image's child click deletes that entry, then makes sure a placeholder exists and
            // pins the last index. Example: 9 pictures with no placeholder, delete one, giving 8
            // plus a placeholder pinned at 8.
            picAdapter?.setOnItemChildClickListener { _, _, position ->
                pictureList.removeAt(position)
                if (!hasPlaceholder()) {
                    val item = StudentWorkAnswerDTO.AllResourceList.ResourceList()
                    item.resourceName = ""
                    item.resourcePath = "add"
                    item.resourceSize = 0
                    pictureList.add(item)
                }
                updatePictures(pictureList.size - 1)
            }
        } else {
            itemTouchMoveHelper?.setPinnedPosition(position)
            picAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Scans the whole list and matches "add" with case ignored.
     */
    private fun hasPlaceholder(): Boolean {
        pictureList.forEach {
            if ("add".equals(it.resourcePath, true))
                return true
        }
        return false
    }

    /**
     * The dialog is not cancelable, so back presses and outside taps do not close it.
     */
    private fun showRecordDialog() {
        val dialog = StudentWorkRecordFragment.newInstance()
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "")
    }

    // 点击开始,结束录音，返回录音时长,是否录音ok
    private fun observeSyncState() {
        // The subscription is handed to the presenter to hold. An active event starts a new
        // recording; an inactive one stops it and stores the duration and checked flag that
        // showWorkMessage reads.
        presenter.addSubscription(RxBus.getInstance().toObservable(SyncState::class.java)
            .subscribe { aSyncState: SyncState ->
                if (aSyncState.active) {
                    startRecordingAnswer()
                } else {
                    presenter.stopRecording()
                    recordDuration = aSyncState.timeMillis
                    isRecording = aSyncState.checked
                }
            }
        )
    }

    /**
     * Runs on the UI thread because it changes the list and its adapter. The timestamp songId
     * means the click handler never needs recordId for new clips, and seconds use integer
     * division, so 12 500 ms gives 12.
     */
    override fun showWorkMessage(audioPath: String) {
        runOnUiThread {
            if (!isRecording) {
                val item = StudentWorkAnswerDTO.AllResourceList.ResourceList()
                item.resourcePath = audioPath
                item.resourceName = audioPath.substring(audioPath.lastIndexOf("/") + 1)
                item.resourceSize = File(audioPath).length()
                item.songId = System.currentTimeMillis().toString()
                item.resourceSeconds = recordDuration / 1000
                audioList.add(item)
                Log.d(TAG, "audioPath = $audioPath")

                setupAudioAdapter()
            }
        }
    }

    /**
     * 开始录音
     */
    private fun startRecordingAnswer() {
        // Each recording gets a new random .wav name in the app's audio folder, so earlier files
        // are not overwritten.
        val folder = AppStorage.getInstance().audioPath
        val path = folder.path + "/" + UUID.randomUUID().toString() + ".wav"
        presenter.startRecording(path)
    }

    companion object {
        private const val TAG = "PadStudentCommitWorkActivity"
    }
}
