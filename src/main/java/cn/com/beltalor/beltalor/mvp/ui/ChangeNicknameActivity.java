/*
 * Lets the user enter a new nickname, checks it and sends it to NicknamePresenter. An input filter
 * limits which characters can be typed. The save button trims the text, rejects names that are
 * empty or longer than eight characters, shows loading and starts the update. The presenter
 * answers through setCourseLoading, which on success stores the name in UserSession, posts it on
 * RxBus and closes the screen.
 */
package cn.com.beltalor.beltalor.mvp.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.widget.changelanguage.AppTextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.model.StringWrapper;
import view.contract.CourseView;
import app.main.presenter.NicknamePresenter;
import call.layout.CallManager;
import app.glide.UserSession;
import app.bus.RxBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/change_nickname/0")
public class ChangeNicknameActivity extends BaseRootActivity<NicknamePresenter> implements CourseView {

    @BindView(R.id.back)
    public ImageView mBackBtn;
    @BindView(R.id.text_title)
    public AppTextView mTitleTv;
    @BindView(R.id.right_tv)
    public AppTextView mRightTv;
    @BindView(R.id.edt_newusername)
    public EditText mNewUserNameEdt;
    @BindView(R.id.btn_change_nickname)
    public Button btnChangeNickname;
    /**
     * 新昵称
     */
    public String nickname;

    @Override
    public void showCourseError(String errorText) {
        // Hides the loading state before showing the error.
        showContent();
        showMessage(errorText);
    }

    @Override
    public void initInjector() {
        presenter = new NicknamePresenter();
    }

    @Override
    public void initView() {
        mTitleTv.setText(this.getString(R.string.modify_nickname));
        mRightTv.setVisibility(View.GONE);
        //设置一些过滤条件
        mNewUserNameEdt.setFilters(new InputFilter[]{nicknameFilter});

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_nickname;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    @OnClick({R.id.back, R.id.btn_change_nickname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btn_change_nickname:
                // Kept in a field because setCourseLoading reads it later, when the presenter
                // replies.
                nickname = mNewUserNameEdt.getText().toString().trim();

                if (TextUtils.isEmpty(nickname)) {
                    showMessage(getString(R.string.input_nickname_hint));
                    return;
                }

                // Length counts UTF-16 chars after trimming. "  abcdefghi " trims to nine chars
                // and is refused, while an eight-character name passes.
                if (nickname.length() > 8) {
                    showMessage(getString(R.string.nickname_too_long));
                    return;
                }
                showLoading(false, "");
                presenter.updateNickname(nickname);
                break;
        }
    }

    /**
     * 业务代码开始
     */
    @Override
    public void initData() {

    }

    /**
     * 昵称输入过滤条件
     */
    public InputFilter nicknameFilter = new InputFilter() {
        // Matches any one character outside Latin letters, digits, CJK ideographs, hiragana,
        // katakana and the range from U+FF00 upward.
        public Pattern mPattern = Pattern
                .compile("[^a-zA-Z0-9\\u4E00-\\u9FA5\\u30a1-\\u30f6\\u3041-\\u3093\\uFF00-\\uFFFF\\u4e00-\\u9fa5]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            // If any character of the inserted text is disallowed, returning "" drops the whole
            // insertion, while null keeps it as typed. So pasting "ab!" inserts nothing, but "ab"
            // goes in.
            Matcher m = mPattern.matcher(source);
            if (m.find())
                return "";
            else
                return null;
        }
    };

    @Override
    public void setCourseLoading(boolean showLoading) {
        showContent();
        // The call is ended whatever the result.
        CallManager.getInstance().endCall();
        // Here the flag means the save succeeded, not a loading state.
        if (showLoading) {
            showMessage(getString(R.string.toast_save_success));
            // The session and the RxBus listeners both receive the trimmed name stored by the
            // click handler.
            UserSession.setNickName(nickname);
            RxBus.getInstance().post(new StringWrapper(nickname));
            finish();
        } else {
            showMessage(getString(R.string.toast_save_false));
        }
    }

    @Override
    public ContentLayout getContentLayout() {
        return null;
    }

    @Override
    public void onReload() {

    }
}
