/*
 * Lets the user edit nickname, birthday and gender, then saves them through the profile presenter.
 * initData fills the fields from UserSession, and initView wires the gender icons through
 * setGenderTouchListeners. The isBoy, nickName and birthday fields are shared state: the touch
 * listeners, the date picker callback and the save click write them, and clickListener sends
 * gender as "1" or "2". When the presenter reports success in showAccountResult, the same fields
 * are copied back into UserSession, a Summary event is posted on RxBus and the screen closes.
 * Other outcomes reach the user as text via showAccountMessage.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.widget.PersonCenterRowView;
import cn.com.beltalor.beltalor.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.noober.background.view.BLTextView;

import app.bus.RxBus;

import app.glide.GlideHelper;
import app.glide.UserSession;
import app.lesson.view.AccountView;
import app.model.entity.Summary;
import app.presenter.ProfilePresenter;
import app.util.AppUtils;
import app.util.ResourceUtils;
import app.util.StatusBarUtils;
import app.util2.TimeUtils;

import com.bigkoo.pickerview.view.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/edit/info/0")
public class EditInfoActivity extends BaseRootActivity<ProfilePresenter>
        implements AccountView {

    @BindView(R.id.avatar_edit_iv)
    public ImageView avatarIv;
    @BindView(R.id.boy_choose_iv)
    public ImageView boyChooseIv;
    @BindView(R.id.boy_choose_tv)
    public TextView boyChooseTv;
    @BindView(R.id.girl_choose_iv)
    public ImageView girlChooseIv;
    @BindView(R.id.girl_choose_tv)
    public TextView girlChooseTv;
    @BindView(R.id.nick_name_ed)
    public EditText nickNameEd;
    @BindView(R.id.row_birthday)
    public PersonCenterRowView rowBirthday;
    @BindView(R.id.save_info)
    public BLTextView saveInfoTv;

    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    /**
     * Built lazily on the first birthday-row tap and reused afterwards, so its initial date comes
     * from the birthday value at that first build.
     */
    public TimePickerView timePicker;

    /**
     * Gender selection, saved as "1" when true and "2" when false. It starts true so the boy icon
     * shows as chosen until initData reads a stored value.
     */
    public boolean isBoy = true;

    /**
     * Hold the values sent on save and written to UserSession on success; birthday is set here as
     * yyyy-MM-dd text, the format showBirthdayPicker parses.
     */
    public String nickName;
    public String birthday;

    @Override
    public void initInjector() {
        presenter = new ProfilePresenter();
    }

    @Override
    public ContentLayout getContentLayout() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void initView() {
        titleBar.setTitle(getString(R.string.edit_info));
        titleBar.setOnBackClickListener(view -> finish());

        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor
                (EditInfoActivity.this, R.color.titleBar_bg_color));
        StatusBarUtils.setLightStatusBar(activity, true);

        //选择男
        updateGenderViews();

        // Touch listeners rather than click listeners let the icon scale up while pressed and
        // change the selection only on release.
        setGenderTouchListeners();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setGenderTouchListeners() {
        // Touching the already chosen icon returns false, so the event is not consumed and no
        // scaling or reselect happens. Returning true on ACTION_DOWN lets the view receive the
        // later ACTION_UP or ACTION_CANCEL. Both of those reset the scale to 1 and switch the
        // selection, so a cancelled press also selects.
        boyChooseIv.setOnTouchListener((v, event) -> {
            if (isBoy) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setScaleX(1.1f);
                v.setScaleY(1.1f);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event
                    .getAction() == MotionEvent.ACTION_CANCEL) {
                v.setScaleX(1);
                v.setScaleY(1);
                isBoy = true;
                updateGenderViews();
            }

            return true;
        });

        // Mirror of the boy listener: ignored while girl is already chosen, otherwise the release
        // sets isBoy to false.
        girlChooseIv.setOnTouchListener((v, event) -> {
            if (!isBoy) {
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setScaleX(1.1f);
                v.setScaleY(1.1f);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event
                    .getAction() == MotionEvent.ACTION_CANCEL) {
                v.setScaleX(1);
                v.setScaleY(1);
                isBoy = false;
                updateGenderViews();
            }

            return true;
        });
    }

    /**
     * Repaints both gender icons and labels from isBoy. The chosen side gets its chosen drawable
     * and color_main text, the other side its normal drawable and grey text. Call it after every
     * change to isBoy, since nothing else in this class redraws them.
     */
    public final void updateGenderViews() {
        if (isBoy) {
            boyChooseIv.setBackgroundResource(R.drawable.icon_boy_chosen);
            boyChooseTv.setTextColor(ResourceUtils.getColor(R.color.color_main))
            ;
            girlChooseIv.setBackgroundResource(R.drawable.icon_girl_normal);
            girlChooseTv.setTextColor(ResourceUtils.getColor(R.color.color_AAAAAA));
        } else {
            boyChooseIv.setBackgroundResource(R.drawable.icon_boy_normal);
            boyChooseTv.setTextColor(ResourceUtils.getColor(R.color.color_AAAAAA));
            girlChooseIv.setBackgroundResource(R.drawable.icon_girl_chosen);
            girlChooseTv.setTextColor(ResourceUtils.getColor(R.color.color_main));
        }
    }

    @Override
    public void initData() {
        GlideHelper.with(this).load(R.mipmap.avatar_bg).circleCrop().into(avatarIv);

        // Falls back to the user name when no nickname is stored, so the field shows the user name
        // instead.
        nickName = UserSession.getNickName();
        if (TextUtils.isEmpty(nickName)) {
            nickName = UserSession.getUserName();
        }
        nickNameEd.setText(nickName);
        // Filters run in array order. nickNameFilter may reject the whole inserted text first,
        // then LengthFilter caps the field at 8 characters, so typing a ninth character is
        // dropped.
        nickNameEd.setFilters(new InputFilter[]{nickNameFilter, new InputFilter.LengthFilter
                (8)});
        nickNameEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int
                    count) {
                // Save is enabled only while the field holds at least one character. Spaces count
                // toward this check; trimming happens only on save.
                saveInfoTv.setEnabled(s.length() == 0 ? false : true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        birthday = UserSession.getUserBirth();
        if (TextUtils.isEmpty(birthday)) {
            // With no stored birthday, today's date in yyyy-MM-dd is used, so the picker has a
            // parseable starting value.
            birthday = TimeUtils.formatLocalTime(System.currentTimeMillis(), "yyyy-MM-dd");
        }
        rowBirthday.getRowSubTitleTv().setText(birthday);


        //性别: "1" 男, "2" 女
        String userSex = UserSession.getUserSex();
        // An empty stored value keeps the default isBoy = true; any value other than "1" selects
        // girl.
        if (!TextUtils.isEmpty(userSex)) {
            isBoy = "1".equals(userSex);
            updateGenderViews();
        }
    }

    @Override
    public void onReload() {

    }

    @OnClick({R.id.row_birthday, R.id.back, R.id.save_info})
    public void clickListener(View view) {
        switch (view.getId()) {
            case R.id.back:
                break;
            case R.id.row_birthday:
                AppUtils.toggleSoftInput(nickNameEd, this);
                showBirthdayPicker();
                break;
            case R.id.save_info:
                // The trimmed nickname is stored in the field before the request, so
                // showAccountResult later writes the same value to UserSession. For example, "
                // Tom " is sent and saved as "Tom".
                nickName = nickNameEd.getText().toString().trim();
                presenter.updateProfile(nickName, birthday, isBoy ? "1" :
                        "2");
                AppUtils.toggleSoftInput(nickNameEd, activity);
                break;
            default:
                break;
        }
    }

    /**
     * Rejects an insertion outright when any character in it falls outside letters, digits, the
     * listed CJK and kana ranges, and the full-width block U+FF00 to U+FFFF. Returning "" drops
     * the whole inserted chunk, while null keeps it unchanged. For example, pasting "ab!" inserts
     * nothing, not "ab".
     */
    public InputFilter nickNameFilter = new InputFilter() {
        public Pattern p = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5\\u30a1-\\u30f6" +
                "\\u3041-\\u3093\\uFF00-\\uFFFF\\u4e00-\\u9fa5]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            Matcher m = p.matcher(source);
            if (m.find()) {//含有字母、数字、中日文及全角字符以外的字符时拒绝输入
                return "";
            }
            return null;
        }
    };

    //显示生日选择器
    public final void showBirthdayPicker() {
        // The stored birthday is parsed as yyyy-MM-dd to seed the calendar used as the picker's
        // initial date.
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(birthday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        // Only the first call builds the picker, so setDate applies once; later calls just show
        // the existing picker without resetting its date from birthday.
        if (timePicker == null) {
            com.bigkoo.pickerview.builder.TimePickerBuilder timePickerBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this
                    , (date1, v) -> {//选中事件回调
                // On confirm, the chosen date is formatted back to yyyy-MM-dd and written both to
                // the row subtitle and to birthday, which the save click then sends.
                String birth = TimeUtils.formatLocalTime(date1.getTime(), "yyyy-MM-dd");
                rowBirthday.getRowSubTitleTv().setText(birth);
                birthday = birth;
            });
            timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});//只显示年月日
            timePickerBuilder.setCancelColor(ResourceUtils.getColor(R.color.color_AAAAAA));//取消按钮文字颜色
            timePickerBuilder.setCancelText(getString(R.string.time_picker_cancel));//取消按钮文字
            timePickerBuilder.setSubmitText(getString(R.string.time_picker_sure));//确认按钮文字
            timePickerBuilder.setSubmitColor(ResourceUtils.getColor(R.color.color_picker_submit));//确定按钮文字颜色
            timePickerBuilder.setDate(calendar);
            timePicker = timePickerBuilder.build();
        }
        timePicker.show();
    }

    @Override
    public void showAccountResult(Boolean result) {
        // Only a true result updates the session; false leaves the screen open with nothing
        // written. Session writes come before posting Summary, so any subscriber that reads
        // UserSession on that event sees the saved nickname, birthday and gender.
        if (result) {
            showMessage(getString(R.string.save_profile_success));
            UserSession.setUserBirth(birthday);
            UserSession.setNickName(nickName);
            UserSession.setUserSex(isBoy ? "1" : "2");

            RxBus.getInstance().post(new Summary());

            finish();
        }
    }

    @Override
    public void showAccountMessage(String message) {
        showMessage(message);
    }
}
