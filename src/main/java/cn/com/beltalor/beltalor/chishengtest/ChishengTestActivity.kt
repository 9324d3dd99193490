/*
 * Test screen for speech evaluation. initData binds the shared SpeechEvaluator singleton to this
 * activity. Each start request then sets the reference text and the result callback before
 * recording begins. Results arrive in recordCallback, which reads the overall score from the
 * returned JSON and shows it as a message. Recording stops on the stop button and again in
 * onDestroy.
 */
package cn.com.beltalor.beltalor.chishengtest

import android.util.Log
import android.widget.Button
import android.widget.EditText
import butterknife.OnClick
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import com.alibaba.android.arouter.facade.annotation.Route
import app.base.presenter.BasePresenter2
import app.speech.ResultListener
import app.speech.SpeechEvaluator
import org.json.JSONObject

@Route(path = "/test/chisheng")
class ChishengTestActivity:BaseRootActivity<BasePresenter2<*>>() {

    companion object {}

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(this)
    }

    override fun onReload() {

    }

    override fun initInjector() {

    }

    override fun initData() {
        SpeechEvaluator.getInstance().apply { withContext(this@ChishengTestActivity) }
    }

    override fun getLayoutId(): Int {
       return R.layout.activity_chisheng_test
    }

    override fun initView() {

    }
    /**
     * The evaluator is a singleton, so the reference text and listener are set again on every
     * call, and a later call replaces both.
     */
    fun startEvaluation(text: String) {
        SpeechEvaluator.getInstance().apply {
            withRefText(text) // 要评测的文本内容
            withListener(recordCallback)
            startRecording()
        }

    }


    fun stopEvaluation() {
        SpeechEvaluator.getInstance().stopRecording()
    }
    private val recordCallback: ResultListener = object : ResultListener {
        override fun onResult(
            s: String?,
            recordPath: String?
        ) {
            Log.d("ChishengTestActivity", "recordPath = $recordPath")
            // If the JSON has no "result" object the callback returns without showing anything; a
            // missing "overall" field gives a score of 0 through optInt.
            val res = JSONObject(s).optJSONObject("result") ?: return
            val grade = res.optInt("overall")
            // showMessage is wrapped in runOnUiThread so the score is shown on the main thread,
            // whichever thread delivers the result.
            runOnUiThread {
                showMessage("得分 = $grade")
            }
        }

        override fun onSuccess() {

        }

        override fun onError(error: String?){
        }
    }


    /**
     * Each listed button id starts an evaluation of that button's own label text.
     */
    @OnClick(value = [
        2131362080, 2131362176, 2131362152, 2131362032, 2131362124,
        2131361934, 2131362353, 2131362963, 2131364046, 2131362565,
        2131362564, 2131362105, 2131362568, 2131362044
    ])
    fun clickListener(button: Button) {
        startEvaluation(button.text.toString())
    }

    @OnClick(value = [R.id.startRecordBtn])
    fun startRecordListener() {
        val input = findViewById<EditText>(R.id.inputTextEdit)!!.text.toString()
        // Empty input shows a prompt instead of starting a recording.
        if (input.isNullOrEmpty()){
            showMessage("请输入要评测的内容")
        }else{
            startEvaluation(input)
        }

    }

    @OnClick(value = [R.id.stopRecordBtn])
    fun stopRecordListener() {
        stopEvaluation()
    }

    override fun onDestroy() {
        // Recording is stopped before the superclass teardown so the evaluator does not keep
        // recording for a destroyed screen.
        stopEvaluation()
        super.onDestroy()
    }



}
