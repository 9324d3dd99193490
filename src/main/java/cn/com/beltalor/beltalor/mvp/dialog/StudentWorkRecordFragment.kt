/*
 * Bottom dialog that runs a timed recording session and reports it over RxBus as `SyncState`
 * events. The record button alternates between starting and stopping. Starting records
 * `startTime`, posts an active state and begins a one-second ticker. Stopping posts an inactive
 * state with the elapsed milliseconds, disposes the ticker and dismisses. The finish button ends
 * the session the same way but marks the state `checked`. `recording`, `startTime` and
 * `subscription` are shared by the click handlers and the ticker callbacks.
 */
package cn.com.beltalor.beltalor.mvp.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.bus.RxBus
import app.model.entity.SyncState
import app.util.DisplayUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.utils.getIndexTimeInfo
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_student_work_record.*
import java.util.concurrent.TimeUnit

class StudentWorkRecordFragment : DialogFragment() {
    private var recordButton: ImageView? = null
    private var timeView: TextView? = null
    private var finishView: TextView? = null
    /**
     * Set in the ticker's `onSubscribe` and disposed only through `cancelTimer`.
     */
    private var subscription: Disposable? = null
    /**
     * Stays 0 until the first start, which is how the finish handler tells that no session ran.
     */
    private var startTime: Long = 0
    /**
     * True means the next toggle starts a session; it is flipped after either branch runs.
     */
    private var recording: Boolean = true


    companion object {
        fun newInstance(): StudentWorkRecordFragment {
            return StudentWorkRecordFragment()
        }
    }

    /**
     * Can be called repeatedly; it only disposes a subscription that exists and is still live.
     */
    private fun cancelTimer() {
        if (subscription != null && !subscription!!.isDisposed) {
            subscription?.dispose()
        }
    }

    private fun toggleRecording() {
        if (recording) {
            recordingSvgaIv.startAnimation()
            startTime = System.currentTimeMillis()
            recordButton?.setBackgroundResource(R.mipmap.icon_recording_button_on)
            val syncState = SyncState()
            syncState.active = true
            RxBus.getInstance().post(syncState)
            startTimer()
        } else {
            recordingSvgaIv.stopAnimation()
            recordButton?.setBackgroundResource(R.mipmap.icon_recording_button_off)
            val syncState = SyncState()
            syncState.active = false
            // Computed before the timer is cancelled, e.g. start at 1,000,000 ms and stop at
            // 1,045,000 ms gives 45,000.
            syncState.timeMillis = System.currentTimeMillis() - startTime
            cancelTimer()
            RxBus.getInstance().post(syncState)
            dismiss()
        }
        // The flip happens after the branch, so a start leaves the flag false and the next call
        // takes the stop branch.
        recording = !recording
    }

    private fun startTimer() {
        // `interval` first emits 0 after one second, so tick t arrives about t+1 seconds after
        // start and t == 180 comes at roughly 181 seconds.
        Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<Long> {
                @SuppressLint("LongLogTag")
                override fun onNext(t: Long) {
                    // stop recording automatically after three minutes
                    if (t == 180L) {
                        cancelTimer()
                        // Because the start flipped `recording` to false, this call runs the stop
                        // branch, posting the elapsed time and dismissing.
                        toggleRecording()
                    }
                    // The shown time comes from the tick counter, not from `startTime`.
                    timeView?.text = getIndexTimeInfo(t.toInt())
                    Log.d("StudentWorkRecordFragment", "onNext-----t = $t")
                }

                override fun onComplete() {
                    cancelTimer()
                }

                // Errors end the session through the same stop branch as a button press.
                override fun onError(e: Throwable) {
                    cancelTimer()
                    toggleRecording()
                }

                // Runs before any tick, so `cancelTimer` can dispose the ticker even before its
                // first emission.
                override fun onSubscribe(d: Disposable) {
                    subscription = d
                }

            })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_student_work_record, container, false)
        recordButton = view.findViewById(R.id.recordButton)
        timeView = view.findViewById(R.id.time)
        finishView = view.findViewById(R.id.finish)
        recordButton?.setOnClickListener {
            toggleRecording()
        }
        // Unlike the record button, this ends the session without flipping `recording` and adds
        // `checked` = true.
        finishView?.setOnClickListener {
            recordingSvgaIv.stopAnimation()
            recordButton?.setBackgroundResource(R.mipmap.icon_recording_button_off)
            val syncState = SyncState()
            syncState.active = false
            // With no session started, 0 is reported instead of the current epoch time.
            syncState.timeMillis = if (startTime == 0L) 0L else System.currentTimeMillis() - startTime
            syncState.checked = true
            cancelTimer()
            RxBus.getInstance().post(syncState)
            dismiss()
        }
        return view
    }

    /**
     * Disposing here keeps further ticks from writing to views being torn down.
     */
    override fun onDestroyView() {
        cancelTimer()
        super.onDestroyView()
    }

    /**
     * The dialog window is configured after `super.onStart`: transparent background, full width,
     * 250 dp high, anchored to the bottom, with immersive hidden navigation.
     */
    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(dm)
        val window = dialog!!.window!!
        window.setBackgroundDrawable(ColorDrawable(0x00000000))
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = DisplayUtils.dpToPx(requireContext(), 250F)
        window.attributes = params
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        // Consuming the system window insets keeps the dialog content from being padded for the
        // system bars.
        window.decorView.setOnApplyWindowInsetsListener(WindowInsetsConsumer)
    }


    private object WindowInsetsConsumer : View.OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
            return insets.consumeSystemWindowInsets()
        }
    }
}
