/*
 * Lets the user pick one season from a list passed in through the seasons intent extra. The chosen
 * season is sent back over RxBus instead of through an activity result. initData reads the list
 * and then calls setupAdapter. A tap posts a KeyValue of the season's id and the row's shown text,
 * then closes the screen.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.VideoSeasonAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.SeriesAlbumBean
import com.alibaba.android.arouter.facade.annotation.Route
import app.model.entity.KeyValue
import app.base.presenter.BasePresenter2
import app.bus.RxBus
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.util.StatusBarUtils
import kotlinx.android.synthetic.main.activity_select_season.*

@Route(path = "/select/video/season")
class SelectSeasonActivity : BaseRootActivity<BasePresenter2<*>>() {


    private var seasons: ArrayList<SeriesAlbumBean> = ArrayList()

    var adapter: VideoSeasonAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_select_season
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun initInjector() {}

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white))
        titleBar.leftTv.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
        titleBar.leftTv.setOnClickListener {
            onBackPressed()
        }
    }

    override fun initData() {
        // The extra must be present and hold an ArrayList of SeriesAlbumBean. If it is missing,
        // the cast of null to a non-null type throws.
        seasons = intent?.getSerializableExtra("seasons") as ArrayList<SeriesAlbumBean>
        setupAdapter()
    }

    // Builds the adapter only once; a second call while an adapter exists changes nothing.
    fun setupAdapter() {
        if (adapter == null) {
            adapter = VideoSeasonAdapter(seasons)
            rebuildRvSeason.adapter = adapter
            adapter?.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
                val textView = adapter?.getViewByPosition(position, R.id.rebuildTvSeason) as TextView
                RxBus.getInstance().post(KeyValue(seasons[position].id, textView.text.toString()))
                finish()
            })
        }
    }

    override fun onReload() {

    }

}
