/*
 * Learning center screen: a fragment whose only behavior is turning taps on its tiles into ARouter
 * navigations. Butter Knife fills the fields and attaches the click handler, so the fields are
 * null before binding and after unbind. The lifecycle hooks and getContentLayout supply nothing of
 * their own.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.widget.StatusBarView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.noober.background.view.BLFrameLayout;

public class LearningCenterFragment extends BaseRootFragment {
    @BindView(R.id.status_bar)
    public StatusBarView statusBar;
    @BindView(R.id.text_title_center)
    public TextView textTitleCenter;
    @BindView(R.id.rebuild_layout_textbook)
    public BLFrameLayout rebuildLayoutTextbook;
    @BindView(R.id.rebuild_layout_anime)
    public BLFrameLayout rebuildLayoutAnime;
    @BindView(R.id.rebuild_layout_exam)
    public BLFrameLayout rebuildLayoutExam;
    @BindView(R.id.rebuild_layout_song)
    public BLFrameLayout rebuildLayoutSong;
    @BindView(R.id.rebuild_layout_picturebook)
    public BLFrameLayout rebuildLayoutPicturebook;
    @BindView(R.id.rebuild_layout_game)
    public BLFrameLayout rebuildLayoutGame;
    @BindView(R.id.rebuild_layout_pk)
    public BLFrameLayout rebuildLayoutPk;

    @Override
    public int getLayoutId() {
        // Every id bound by the generated binding must exist in this layout, or binding throws.
        return R.layout.rebuild_fragment_learn_center;
    }


    @Override
    public ContentLayout getContentLayout() {
        return null;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData2() {


    }

    @Override
    public void initData() {

    }

    @Override
    public void onReload() {

    }

    /**
     * Each id listed here gets a click listener from the generated binding, including the reading
     * tile, which has no field. The switch chooses a route by the clicked view's id. Each case
     * builds a path, optionally adds string extras for the destination to read, and navigates.
     */
    @OnClick({R.id.rebuild_layout_textbook, R.id.rebuild_layout_anime, R.id.rebuild_layout_exam, R.id.rebuild_layout_song, R.id.rebuild_layout_picturebook, R.id.rebuild_layout_reading, R.id.rebuild_layout_game, R.id.rebuild_layout_pk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rebuild_layout_textbook:
                ARouter.getInstance().build("/teaching_book/list").navigation();
                break;
            case R.id.rebuild_layout_anime:

                break;
            case R.id.rebuild_layout_exam:

                break;
            case R.id.rebuild_layout_song:
                ARouter.getInstance().build("/audio/play/list").navigation();
                break;
            case R.id.rebuild_layout_picturebook:
                // The destination gets its title as a string extra under the key title, read from
                // app resources so it follows the current locale.
                ARouter.getInstance().build("/new/picture_book/lib").withString("title", getString(R.string.picture_book)).navigation();
                break;
            case R.id.rebuild_layout_reading:
                ARouter.getInstance().build("/subject/reading").navigation();
                break;
            case R.id.rebuild_layout_game:
                ARouter.getInstance().build("/fairyland/0").navigation();
                break;
            case R.id.rebuild_layout_pk:
                // Opens a generic web route, passing the page title and the URL to load as string
                // extras; the page shown depends entirely on the url value.
                ARouter.getInstance().build("/js_web/0").withString("title", getString(R.string.pk_war_text)).withString("url", "https://h5.portal.example").navigation();
                break;

        }
    }

}
