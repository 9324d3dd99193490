/*
 * Shows a lesson evaluation dialog with four star ratings and a free-text response, then posts
 * them as JSON to the server. newInstance stores lessonId and isLive in the arguments.
 * onCreateDialog reads them back, picks the layout and window size from the live flag, and wires
 * up the quit and submit buttons. Submit will not post until every rating has at least one star.
 * postEvaluation sends the body through saveLessonEvaluation. A true reply notifies the optional
 * OnFinishListener, posts UpdateEvaluateEvent on RxBus and dismisses the dialog.
 */
package cn.com.beltalor.beltalor.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.bus.RxBus
import app.http.RetrofitClient
import app.http.ErrorObserver
import app.ui.util.ToastUtils
import app.util.DisplayUtils
import app.util.RxHelper
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.EvaluationBody
import cn.com.beltalor.beltalor.bean.rebuild.UpdateEvaluateEvent
import cn.com.beltalor.beltalor.nemolive.ui.CylaFenActivity
import com.google.gson.Gson
import com.noober.background.view.BLEditText
import com.noober.background.view.BLTextView
import com.willy.ratingbar.BaseRatingBar
import okhttp3.MediaType
import okhttp3.RequestBody
import app.util.AppUtils

class EvaluationDialogFragment : DialogFragment() {


    /**
     * Stays 0 until onCreateDialog copies it from the arguments.
     */
    private var lessonId: Long = 0
    private var listener: OnFinishListener? = null
    /**
     * Overwritten from the "isLive" argument in onCreateDialog; it selects the layout, the
     * quit-button behaviour and the window size.
     */
    private var live: Boolean = true

    /**
     * Called after a successful submit, and after quitting when in live mode inside
     * CylaFenActivity.
     */
    interface OnFinishListener {
        fun onFinish()
    }

    companion object {
        /**
         * The values go into the arguments bundle, which survives fragment recreation; the keys
         * must match the ones read back in onCreateDialog.
         */
        fun newInstance(lessonId: Long, isLive: Boolean): EvaluationDialogFragment {
            val bundle = Bundle()
            bundle.apply {
                putLong("lessonId", lessonId)
                putBoolean("isLive", isLive)
            }
            return EvaluationDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val difficultyString = getString(R.string.evaluation_difficulty)
        val levelString = getString(R.string.evaluation_level)
        val relaxationString = getString(R.string.evaluation_relaxation)
        val xonfusionString = getString(R.string.evaluation_confusion)
        val entirety = getString(R.string.evaluation_total)
        getString(R.string.evaluation_difficulty)
        getString(R.string.evaluation_level)
        getString(R.string.evaluation_relaxation)
        getString(R.string.evaluation_confusion)
        getString(R.string.evaluation_total)
        getString(R.string.evaluation_difficulty)
        getString(R.string.evaluation_level)
        getString(R.string.evaluation_relaxation)
        getString(R.string.evaluation_confusion)
        getString(R.string.evaluation_total)
        getString(R.string.evaluation_difficulty)
        getString(R.string.evaluation_level)
        getString(R.string.evaluation_relaxation)
        getString(R.string.evaluation_confusion)
        getString(R.string.evaluation_total)
        // The !! throws when the fragment has no arguments, for example when it was not built
        // through newInstance.
        live = arguments?.getBoolean("isLive")!!
        val dialog = Dialog(context!!, R.style.transparent_dialog)

        val evaluationView = if (live) {
            LayoutInflater.from(context).inflate(R.layout.dialog_evaluation_new, null)
        } else {
            LayoutInflater.from(context).inflate(R.layout.dialog_evaluation_new_two, null)
        }

        val tips_one = evaluationView.findViewById<TextView>(R.id.rebuild_text_evaluation)!!
        // The evaluation hint is shown only on large screens.
        tips_one.visibility = if (DisplayUtils.isLargeScreen(context)) View.VISIBLE else View.GONE

        val title_one = evaluationView.findViewById<BaseRatingBar>(R.id.rebuild_rate_performance)!!
        val title_two = evaluationView.findViewById<BaseRatingBar>(R.id.rebuild_rate_experience)!!
        val title_three = evaluationView.findViewById<BaseRatingBar>(R.id.rebuild_rate_completeness)!!
        val title_four = evaluationView.findViewById<BaseRatingBar>(R.id.rebuild_rate_funny)!!

        // Once the user touches a bar, its minimum rises to one star, so that bar cannot return to
        // zero; the same holds for the other three bars.
        title_one.setOnRatingChangeListener { _, _, fromUser ->
            if (fromUser) {
                title_one.setMinimumStars(1f)
            }
        }
        title_two.setOnRatingChangeListener { _, _, fromUser ->
            if (fromUser) {
                title_two.setMinimumStars(1f)
            }
        }
        title_three.setOnRatingChangeListener { _, _, fromUser ->
            if (fromUser) {
                title_three.setMinimumStars(1f)
            }
        }
        title_four.setOnRatingChangeListener { _, _, fromUser ->
            if (fromUser) {
                title_four.setMinimumStars(1f)
            }
        }

        val tv_quit = evaluationView.findViewById<BLTextView>(R.id.tv_quit)!!
        // Outside CylaFenActivity the quit button is relabelled "close". Only inside CylaFenActivity
        // does quitting also notify the listener.
        if (live && activity !is CylaFenActivity) {
            tv_quit.text = getString(R.string.close)
        }
        // The dialog is dismissed first; the listener is only called in the live case inside
        // CylaFenActivity.
        tv_quit.setOnClickListener {
            dialog.dismiss()
            if (live && activity is CylaFenActivity) {
                listener?.onFinish()
            }
        }

        val et_response = evaluationView.findViewById<BLEditText>(R.id.rebuild_edit_evaluation)!!

        // Read here so that the submit handler below captures the argument value.
        lessonId = arguments?.getLong("lessonId")!!
        evaluationView.findViewById<BLTextView>(R.id.tv_submit)!!.setOnClickListener {
            // Ratings are truncated to Int, so 3.5 stars becomes 3; any bar left at 0 blocks the
            // submit.
            val one = title_one.rating.toInt()
            val two = title_two.rating.toInt()
            val three = title_three.rating.toInt()
            val four = title_four.rating.toInt()
            // All four ratings must be given before submitting
            if (one == 0 || two == 0 || three == 0 || four == 0) {
                ToastUtils.makeToast(context,getString(R.string.text_evaluation_teacher),Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Arguments are passed as text, one, two, lessonId, four, three; keep this order
            // matched to EvaluationBody's parameters when editing either.
            val evaluationBody = EvaluationBody(
                et_response.text.toString(), one, two
                    , lessonId, four, three)
            postEvaluation(evaluationBody)
        }

        dialog.setContentView(evaluationView)
        // create() builds the dialog before its window attributes are read and changed below.
        dialog.create()
        val layoutParams = dialog.window?.attributes
        if (live) {
            dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // In live mode the width is 40% of the screen width, and the height is 70% of the
            // screen height on large screens or 85% otherwise; for example, on a large 1920x1080
            // screen that gives 768x756. Otherwise only the width is set, to 80%.
            val screenRatio = if (DisplayUtils.isLargeScreen(context)) 0.7F else 0.85F
            layoutParams?.width = (AppUtils.getScreenWidth(context) * 0.4f).toInt()
            layoutParams?.height = (DisplayUtils.getScreenHeight() * screenRatio).toInt()
        } else {
            dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams?.width = (AppUtils.getScreenWidth(context) * 0.8f).toInt()
        }
        // Edits to the copied attributes only take effect once they are written back to the
        // window.
        dialog.window?.attributes = layoutParams

        return dialog
    }

    /**
     * The listener lives only in this instance's field, so a recreated fragment has none until
     * this is called again.
     */
    fun setListener(listener: OnFinishListener) {
        this.listener = listener
    }

    private fun postEvaluation(evaluationBody: EvaluationBody) {
        // The evaluation is serialised to JSON with Gson and sent as the request body;
        // RxHelper.ioToMain is composed onto the call before the observer subscribes.
        val apiService = RetrofitClient.getInstance().apiService
        apiService.saveLessonEvaluation(RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), Gson().toJson(evaluationBody)
        ))
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(object : ErrorObserver<Any>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The isAdded check skips the toast once the fragment is detached and has
                        // no context.
                        if (isAdded) ToastUtils.makeToast(context, e.message, Toast.LENGTH_SHORT).show()
                    }

                    override fun onNext(t: Any) {
                        // The reply is expected to be a Boolean; any other type makes this cast
                        // throw.
                        handleResult(t as Boolean)
                    }

                    private fun handleResult(b: Boolean) {
                        super.onNext(b)
                        // On success, the listener, the event bus and dismissal all run. A false
                        // result leaves the dialog open with no message.
                        // Once the dialog is gone (quit before the reply) only the listener and
                        // the event bus run; the toast and dismissal need an attached fragment.
                        if (b) {
                            if (isAdded) ToastUtils.makeToast(context, getString(R.string.evaluation_success), Toast.LENGTH_SHORT).show()
                            listener?.onFinish()
                            RxBus.getInstance().post(UpdateEvaluateEvent())
                            if (isAdded) dismiss()
                        }
                    }

                })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
