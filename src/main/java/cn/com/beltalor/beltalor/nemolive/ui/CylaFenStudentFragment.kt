/*
 * Shows a right-side dialog that lists the devices of a meeting's students and lets a non-student
 * user mute or unmute each device or all of them, and choose students for seats. initData creates
 * the presenter and initViews reads the arguments and asks it to load students. The presenter
 * answers through the StudentView callbacks, where showStudent refills the shared students list
 * and refreshes the adapter. The arrange-seat button toggles a selection mode: the first click
 * marks every entry selectable, and the second submits the entries flagged isSeat. When
 * studentRole is true, the bulk buttons are hidden and row button clicks are ignored.
 */
package cn.com.beltalor.beltalor.nemolive.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.CylaFenStudentAdapter
import cn.com.beltalor.beltalor.base.fragment.BaseDialogFragment
import cn.com.beltalor.beltalor.bean.rebuild.ArrangeSeatParams
import cn.com.beltalor.beltalor.bean.rebuild.CylaFenStudentBean
import app.live.room.StudentView
import app.ui.util.ToastUtils
import app.util.DisplayUtils
import com.pelnevo.common.ui.pullToFresh.CommonRefreshLayout
import xy.call.presenter.XyCallControlPresenter

class CylaFenStudentFragment : BaseDialogFragment<XyCallControlPresenter>(), StudentView {


    companion object {

        /**
         * Packs the arguments into a Bundle that initViews reads back; the boolean is stored as
         * isStudentRole and switches the dialog to read-only.
         */
        fun newInstance(
            meetNumber: String, lessonId: String, boolean: Boolean
        ): CylaFenStudentFragment {

            val cylaFenStudentFragment = CylaFenStudentFragment()
            val bundle = Bundle()
            bundle.putString("meetNumber", meetNumber)
            bundle.putString("lessonId", lessonId)
            bundle.putBoolean("isStudentRole", boolean)
            cylaFenStudentFragment.arguments = bundle
            return cylaFenStudentFragment

        }
    }

    /**
     * Stays null until the first setupStudentList call builds it, and that null check decides
     * between building the list and only refreshing it.
     */
    var adapter: CylaFenStudentAdapter? = null
    /**
     * True between the first and second click on the arrange-seat button.
     */
    private var arranging: Boolean = false

    private var meetNumber: String? = ""
    private var lessonId: String? = ""

    /**
     * The same list instance is handed to the adapter, so showStudent and the seat loops change it
     * in place rather than replacing it.
     */
    private val students: MutableList<CylaFenStudentBean.DeviceStatusBean> = mutableListOf()

    /**
     * Holds true until initViews reads the argument.
     */
    private var studentRole: Boolean = true


    override fun getLayoutId(): Int {
        return R.layout.dialog_xyaiuc_student_list
    }

    override fun initViews() {

        meetNumber = arguments?.getString("meetNumber")
        lessonId = arguments?.getString("lessonId")

        // Students load only when a meeting number was passed, while lessonId may still be null;
        // presenter must already be assigned here.
        meetNumber?.let { presenter.loadStudent(it, lessonId) }

        // Bundle.getBoolean returns false for a missing key, so the throw only happens when
        // arguments itself is null.
        studentRole = arguments?.getBoolean("isStudentRole") ?: throw  NullPointerException()


    }


    override fun initData() {
        presenter = XyCallControlPresenter()

    }

    private fun setupStudentList() {
        // The first call builds and attaches the adapter, and every later call only redraws it.
        if (adapter == null) {

            adapter = CylaFenStudentAdapter(students, seatMode = studentRole)
            // Child clicks reach the listener below only for ids registered here.
            adapter!!.addChildClickViewIds(R.id.studentOnStageButton)

            adapter!!.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.studentOnStageButton) {
                    // Students can see the list but cannot mute anyone.
                    if (studentRole) {
                        return@setOnItemChildClickListener
                    }
                    // position indexes the students list the adapter was built on, so the clicked
                    // row and the entry read here match.
                    students[position].let {
                        val externalUserId = it.device.externalUserId
                        val deviceId = it.device.id
                        val participantId = it.device.participantId
                        val participantNumber = it.device.participantNumber
                        val type = it.device.type

                        // A muteStatus of 1 is treated as muted, so the click toggles it: 1 sends
                        // unmute and any other value sends mute.
                        if (it.muteStatus == 1) {
                            // 取消远程静音

                            presenter.unmuteDevice(
                                meetNumber, externalUserId, deviceId, participantId, participantNumber, type
                            )
                        } else {
                            presenter.muteDevice(
                                meetNumber, externalUserId, deviceId, participantId, participantNumber, type
                            )

                        }
                    }
                }
            }
            requireView().findViewById<RecyclerView>(R.id.studentListRv)!!.run {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = this@CylaFenStudentFragment.adapter
            }
        } else {
            // The whole list may have been replaced, so the full data set is redrawn.
            adapter?.notifyDataSetChanged()
        }
    }

    private fun setupRefresh() {
        requireView().findViewById<CommonRefreshLayout>(R.id.mRefresh)!!.setEnableLoadMore(false)
        // Refreshing reloads with the stored meetNumber, even when it is null.
        requireView().findViewById<CommonRefreshLayout>(R.id.mRefresh)!!.setOnRefreshListener {
            presenter.loadStudent(meetNumber, lessonId)
        }
    }

    @OnClick(R.id.studentListAllUnMuteIv, R.id.studentListAllMuteIv, R.id.studentListArrangeSeatIv)
    fun clickListener(v: View) {
        when (v.id) {
            R.id.studentListAllUnMuteIv -> {
                presenter.cancelMuteAll(meetNumber)
            }

            R.id.studentListAllMuteIv -> {
                presenter.muteAll(meetNumber)
            }

            R.id.studentListArrangeSeatIv -> {
                // The first click enters selection mode.
                if (!arranging) {
                    requireView().findViewById<ImageView>(R.id.studentListArrangeSeatIv)!!.background = ContextCompat.getDrawable(context!!, R.drawable.shape_radius_8_white)
                    arranging = true
                    students.forEach {
                        it.isSelectSeat = true
                    }
                    // Refresh stays off while selecting, because a reload would replace the
                    // entries with new ones whose isSelectSeat was not set by the loop above.
                    requireView().findViewById<CommonRefreshLayout>(R.id.mRefresh)!!.setEnableRefresh(false)
                    setupStudentList()

                } else {

                    requireView().findViewById<CommonRefreshLayout>(R.id.mRefresh)!!.setEnableRefresh(true)
                    // Only entries flagged isSeat are sent; with 3 students of whom 2 are flagged,
                    // the list holds 2 items.
                    val arrangeSeatList: MutableList<ArrangeSeatParams.ArrangeSeatList> = mutableListOf()
                    students.forEach {
                        if (it.isSeat) {
                            ArrangeSeatParams.ArrangeSeatList().let { arrange ->
                                arrange.participantUserId = it.device.externalUserId
                                arrange.participantId = it.device.participantId
                                arrange.participantNickName = it.name
                                arrangeSeatList.add(arrange)
                            }
                        }
                    }
                    val param = ArrangeSeatParams()
                    param.arrangeSeatList = arrangeSeatList
                    param.lessonId = lessonId
                    presenter.arrangeSeats(param)

                    // The second click submits the selection and then restores the button and the
                    // rows to normal mode.
                    requireView().findViewById<ImageView>(R.id.studentListArrangeSeatIv)!!.background = ContextCompat.getDrawable(context!!, R.drawable.shape_radius_8_151145)
                    arranging = false
                    students.forEach {
                        it.isSelectSeat = false
                    }
                    setupStudentList()

                }
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // The window settings are applied in onStart, where dialog and window exist.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The result is a full-height panel 210 dp wide on the end side of the screen;
            // assigning attributes back is what pushes the edited values to the window.
            attributes?.gravity = Gravity.END
            attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes?.width = DisplayUtils.dipToPx(210f)
            attributes = attributes
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Students get no bulk mute or seat controls.
        if (studentRole) {
            view.findViewById<ImageView>(R.id.studentListAllMuteIv)!!.visibility = View.GONE
            view.findViewById<ImageView>(R.id.studentListAllUnMuteIv)!!.visibility = View.GONE
            view.findViewById<ImageView>(R.id.studentListArrangeSeatIv)!!.visibility = View.GONE
        }
        setupStudentList()
        setupRefresh()
    }

    override fun showStudent(bean: CylaFenStudentBean?) {
        // The spinner stops even when bean is null, and in that case the old list is kept.
        requireView().findViewById<CommonRefreshLayout>(R.id.mRefresh)!!.finishRefresh()
        if (bean != null) {
            students.clear()
            students.addAll(bean.deviceStatusList)
        }
        setupStudentList()
    }

    /**
     * This callback only stops the refresh spinner.
     */
    override fun onLiveStarted() {
        requireView().findViewById<CommonRefreshLayout>(R.id.mRefresh)!!.finishRefresh()
    }

    override fun onReconnecting() {
        return
    }


    /**
     * This callback only ends the load-more state.
     */
    override fun onClassEnd() {
        requireView().findViewById<CommonRefreshLayout>(R.id.mRefresh)!!.finishLoadMore()
    }

    override fun onExit() {

    }

    override fun setHandRaised(b: Boolean?) {
        return
    }

    override fun showToastMessage(msg: String?) {
        ToastUtils.makeCustomToast(context, 0, msg, Toast.LENGTH_SHORT).show()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showError(errorMsg: String?) {

    }

    override fun initInjector() {
    }
}
