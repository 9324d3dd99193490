/*
 * Screen whose initView colours the status bar with color_FFFCEC in light mode and sets up the
 * title bar: its title text, a left label, and a left click that calls onBackPressed.
 * ScanCodeActivity_ViewBinding fills titleBar from the layout.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.widget.TitleBar;

import app.util.StatusBarUtils;

public class ScanCodeActivity extends BaseRootActivity {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code_acitivty;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.color_FFFCEC));
        StatusBarUtils.setLightStatusBar(activity, true);
        titleBar.setTitle(getString(R.string.rebuild_dialog_title_add_other));
        titleBar.getLeftTv().setText(getString(R.string.rebuild_text_back));
        // Back goes through onBackPressed rather than finish, so any back behaviour that this
        // activity or its base overrides still runs.
        titleBar.getLeftTv().setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void initData() {

    }

    @Override
    public void onReload() {

    }

    @Override
    public ContentLayout getContentLayout() {
        return null;
    }
}
