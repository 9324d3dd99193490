/*
 * Lets the user edit their nickname, birthday, sex and region, and sends nickname, birthday and a
 * sex code to ProfilePresenter.updateProfile. initView paints the gender toggle and wires its
 * touch handlers. initData then loads the stored values from UserSession into the views and into
 * the nickName, birthday and boySelected fields, which the pickers, touch handlers and save click
 * keep updating. Only when showAccountResult gets true are those same fields written back to
 * UserSession; an event is then posted on RxBus and the screen closes.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import butterknife.OnClick
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.widget.PersonCenterRowView
import app.util2.TimeUtils
import app.bus.RxBus
import app.glide.GlideHelper
import app.glide.UserSession
import app.model.entity.Summary
import app.presenter.ProfilePresenter
import app.lesson.view.AccountView
import app.util.AppUtils
import app.util.ResourceUtils
import app.util.StatusBarUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.noober.background.view.BLTextView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

@Route(path = "/pad/user_edit")
class PadUserEditActivity : BaseRootActivity<ProfilePresenter>(), AccountView {
    /**
     * Both pickers are built on their first opening and reused after that, so each keeps its own
     * state between openings.
     */
    private var datePicker: TimePickerView? = null
    private var locationPicker: OptionsPickerView<String>? = null

    // 名字
    var nickName = UserSession.getNickName()
    /**
     * Holds the birthday as a "yyyy-MM-dd" string. It is set in initData, changed by the date
     * picker, parsed back when the picker opens, and saved on success.
     */
    private var birthday: String? = null

    // 男性选中
    private var boySelected = true

    //过滤特殊字符的过滤器
    private var nickNameFilter: InputFilter = NicknameFilter()

    override fun initInjector() {
        presenter = ProfilePresenter()
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.white))
        StatusBarUtils.setLightStatusBar(activity, false)
        // Draws the default boy-selected state before initData reads the stored sex.
        updateGenderViews()
        setupGenderTouchListeners()
        // 返回点击事件
        findViewById<ImageView>(R.id.backIv)!!.setOnClickListener { finish() }
    }

    override fun initData() {
        //头像
        GlideHelper.with(this)
            .load(R.mipmap.ic_launcher_round)
            .circleCrop()
            .into(findViewById<ImageView>(R.id.avatarIv)!!)
        //昵称
        nickName = UserSession.getNickName()
        // Falls back to the user name when no nickname is stored, so the field is rarely blank.
        if (TextUtils.isEmpty(nickName)) {
            nickName = UserSession.getUserName()
        }
        findViewById<EditText>(R.id.nickNameEd)!!.setText(nickName)
        // Filters run in array order: NicknameFilter first rejects an insertion that contains any
        // disallowed character, then LengthFilter caps the text at 8 characters.
        findViewById<EditText>(R.id.nickNameEd)!!.filters = arrayOf(nickNameFilter, InputFilter.LengthFilter(8))
        findViewById<EditText>(R.id.nickNameEd)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Keeps the save button enabled only while the field has at least one character.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val saveInfoTv = findViewById<BLTextView>(R.id.saveInfoTv)!!
                saveInfoTv.isEnabled = s.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable) {}
        })

        //生日
        birthday = UserSession.getUserBirth()
        // With no stored birthday, today's date is shown instead. That date then becomes the value
        // that is saved and the picker's starting date.
        if (TextUtils.isEmpty(birthday)) {
            birthday = TimeUtils.formatLocalTime(System.currentTimeMillis(), "yyyy-MM-dd")
        }
        findViewById<PersonCenterRowView>(R.id.rowBirthday)!!.rowSubTitleTv.text = birthday
        //性别
        UserSession.getUserSex()?.let {
            // An empty stored sex keeps the boy default. Any other value than "1", for example
            // "2", selects girl.
            if (it.isNotEmpty()) {
                boySelected = "1" == it
                updateGenderViews()
            }
        }
    }

    /**
     * 配置手势触摸监听器
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupGenderTouchListeners() {
        // 点击选中男生
        findViewById<ImageView>(R.id.boyChooseIv)!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Returning false leaves the event unconsumed when boy is already selected, so a
                // selected icon neither scales nor re-selects.
                if (boySelected) {
                    return false
                }
                when (event.action) {
                    // Enlarges the icon to 1.1x while the finger is down, as press feedback.
                    MotionEvent.ACTION_DOWN -> {
                        v.scaleX = 1.1f
                        v.scaleY = 1.1f
                    }

                    // Both ACTION_UP and ACTION_CANCEL restore the scale and switch the selection
                    // to boy, so a cancelled gesture also selects.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        v.scaleX = 1.0f
                        v.scaleY = 1.0f
                        boySelected = true
                        updateGenderViews()
                    }
                }
                // Consuming ACTION_DOWN is what makes the view receive the later UP or CANCEL for
                // this gesture.
                return true
            }
        })
        // 点击选中女生
        findViewById<ImageView>(R.id.girlChooseIv)!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Mirrors the boy handler: it does nothing once girl is selected, and on UP or
                // CANCEL it sets boySelected to false.
                if (!boySelected) {
                    return false
                }
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        v.scaleX = 1.1f
                        v.scaleY = 1.1f
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        v.scaleX = 1.0f
                        v.scaleY = 1.0f
                        boySelected = false
                        updateGenderViews()
                    }
                }
                return true
            }
        })
    }

    /**
     * 更新所有与性别相关的视图
     */
    private fun updateGenderViews() {
        // Exactly one of the two options is drawn as checked, with the blue text colour, and the
        // other is grey, based only on boySelected.
        if (boySelected) {
            findViewById<ImageView>(R.id.boyChooseIv)!!.setBackgroundResource(R.drawable.bg_boy_bg_checked)
            findViewById<TextView>(R.id.boyChooseTv)!!.setTextColor(ResourceUtils.getColor(R.color.c_4A81FF))
            findViewById<ImageView>(R.id.girlChooseIv)!!.setBackgroundResource(R.drawable.bg_girl_no_check)
            findViewById<TextView>(R.id.girlChooseTv)!!.setTextColor(ResourceUtils.getColor(R.color.c_999999))
        } else {
            findViewById<ImageView>(R.id.boyChooseIv)!!.setBackgroundResource(R.drawable.bg_boy_no_check)
            findViewById<TextView>(R.id.boyChooseTv)!!.setTextColor(ResourceUtils.getColor(R.color.c_999999))
            findViewById<ImageView>(R.id.girlChooseIv)!!.setBackgroundResource(R.drawable.bg_girl_checked)
            findViewById<TextView>(R.id.girlChooseTv)!!.setTextColor(ResourceUtils.getColor(R.color.c_4A81FF))
        }
    }

    @OnClick(R.id.birthdayLl, R.id.locationLl, R.id.nickNameEd, R.id.saveInfoTv)
    fun clickListener(view: View) {
        when (view.id) {
            R.id.birthdayLl -> {
                // Toggles the soft keyboard for the nickname field before the picker appears.
                AppUtils.toggleSoftInput(findViewById<EditText>(R.id.nickNameEd), this@PadUserEditActivity)
                // 生日
                showBirthdayPicker()
            }

            // The chosen region only changes the row text. It is not among the values passed to
            // updateProfile.
            R.id.locationLl -> { // <<<--- 地区事件
                AppUtils.toggleSoftInput(findViewById<EditText>(R.id.nickNameEd), this@PadUserEditActivity)
                showLocationPicker()
            }

            R.id.saveInfoTv -> {
                // Trimming removes leading and trailing characters up to and including space, so "
                // Tom " is sent as "Tom".
                nickName = findViewById<EditText>(R.id.nickNameEd)!!.text.toString().trim { it <= ' ' }
                // The sex is sent as "1" for boy and "2" for girl, the same codes that initData
                // reads and showAccountResult stores.
                presenter.updateProfile(nickName, birthday, if (boySelected) "1" else "2")
                AppUtils.toggleSoftInput(findViewById<EditText>(R.id.nickNameEd), activity)
            }
        }
    }

    /**
     * 显示日期选择器
     */
    private fun showBirthdayPicker() {
        //时间选择器
        val ca: Calendar = Calendar.getInstance()
        // Stays null if parsing fails. The Calendar then keeps the current time as the starting
        // date.
        var startDate: Date? = null
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            startDate = sdf.parse(birthday)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // 解析失败时保留当前时间
        if (startDate != null) {
            ca.time = startDate
        }
        // The starting date from ca is applied only when the picker is first built. Later openings
        // reuse the existing picker.
        if (datePicker == null) {
            datePicker = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
                val s = TimeUtils.formatLocalTime(date.time, "yyyy-MM-dd")
                // Stores the selection in the same "yyyy-MM-dd" format that was parsed above, so
                // the next parse succeeds.
                findViewById<PersonCenterRowView>(R.id.rowBirthday)!!.rowSubTitleTv.text = s
                birthday = s
            }).apply {
                //年月日时分秒 的显示与否
                setType(booleanArrayOf(true, true, true, false, false, false))
                //确定按钮文字颜色
                setSubmitColor(ResourceUtils.getColor(R.color.c_999999))
                //确定按钮文字
                setSubmitText(getString(R.string.submit))
                //取消按钮文字
                setCancelText(getString(R.string.cancel))
                //取消按钮文字颜色
                setCancelColor(ResourceUtils.getColor(R.color.c_333333))
                setDate(ca)
            }.build()
        }
        datePicker?.show()
    }

    /**
     * 显示地区选择器
     */
    private fun showLocationPicker() {
        // The option list is built together with the picker, so the selection callback indexes the
        // same list that is passed to setPicker.
        if (locationPicker == null) {
            // 2. 创建选项数据
            val options1Items = ArrayList<String>()
            options1Items.add("中国")
            options1Items.add("澳大利亚")
            options1Items.add("日本")
            options1Items.add("韩国")

            // 3. 初始化选择器
            locationPicker = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
                // 4. 处理选择结果
                val tx = options1Items[options1]
                findViewById<PersonCenterRowView>(R.id.rowLocation)!!.rowSubTitleTv.text = tx
            }).apply {
                setSubmitColor(ResourceUtils.getColor(R.color.c_999999))
                setSubmitText(getString(R.string.submit))
                setCancelText(getString(R.string.cancel))
                setCancelColor(ResourceUtils.getColor(R.color.c_333333))
            }.build()
            // 5. 关联数据
            locationPicker?.setPicker(options1Items)
        }
        // 6. 显示选择器
        locationPicker?.show()
    }

    override fun onReload() {}

    override fun showAccountResult(result: Boolean?) {
        // Nothing is persisted on a false result, so the screen stays open with the edited values.
        if (result!!) {
            showMessage(getString(R.string.save_success))
            // Writes the values captured at save time back to the session only after the update
            // succeeds.
            UserSession.setUserBirth(birthday)
            UserSession.setNickName(nickName)
            UserSession.setUserSex(if (boySelected) "1" else "2")
            // Posts an empty Summary event on the bus before the screen finishes.
            RxBus.getInstance().post(Summary())
            finish()
        }
    }

    override fun showAccountMessage(message: String?) {
        showMessage(message)
    }

    override fun getLayoutId(): Int = R.layout.pad_p_user_edit_activity

    private class NicknameFilter : InputFilter {
        private val forbiddenPattern: Pattern =
            Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5\\u30a1-\\u30f6\\u3041-\\u3093\\uFF00-\\uFFFF\\u4e00-\\u9fa5]")

        /**
         * Returning "" drops the whole insertion, and returning null keeps it unchanged. Pasting
         * "ab!" therefore inserts nothing, while "ab" is kept.
         */
        override fun filter(
            source: CharSequence,
            start: Int, end: Int,
            dest: Spanned,
            dstart: Int, dend: Int
        ): CharSequence? {
            // find() checks the whole source sequence, not only the range from start to end, for
            // any character outside the allowed letters, digits and listed Unicode ranges.
            if (forbiddenPattern.matcher(source).find()) {
                return ""
            }
            // 允许其他字符
            return null
        }
    }
}
