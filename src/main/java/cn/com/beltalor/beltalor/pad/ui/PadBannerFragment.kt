/*
 * Shows a titled, auto-playing image carousel built from the HomeContentBean in the fragment
 * arguments, and turns a tap on a slide into navigation. initViews fills the slide list from each
 * content item's cover, falling back to an error image, and installs a click listener that picks a
 * route from the host of the item's schema URL. Hosts it cannot route directly go to
 * ContentUrlPresenter, whose answer arrives in playContentUrl. The click stores host and
 * contentName in fields first so that this callback can read them. initData reads the isSpecial
 * flag, which sets the analytics label and whether a discover link is shown.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.ContentUrlBean
import cn.com.beltalor.beltalor.bean.rebuild.HomeContentBean
import cn.com.beltalor.beltalor.utils.BannerLoader
import cn.com.beltalor.beltalor.utils.startARouter
import cn.com.beltalor.beltalor.utils.setVisible
import com.google.gson.Gson
import app.presenter.ContentUrlPresenter
import app.util.AnalyticsUtils
import app.lesson.view.ContentUrlView
import app.route.UrlRouter
import com.youth.banner.Transformer
import com.youth.banner.listener.OnBannerListener
import kotlinx.android.synthetic.main.layout_view_banner.*
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import org.json.JSONObject

class PadBannerFragment : BaseRootFragment<ContentUrlPresenter>(), ContentUrlView {
    override fun getLayoutId(): Int = R.layout.layout_view_banner

    override fun initInjector() {

    }

    override fun initViews() {
        // Cleared first so that running initViews again on the same instance rebuilds the slides
        // instead of appending a second copy.
        bannerItems.clear()
        val contentBean: HomeContentBean =
            arguments?.getSerializable("content") as HomeContentBean
        this.newTvBannerTopTitle.text = contentBean.name
        // One slide per content item keeps each slide position equal to its index in
        // contentDTOList. With no items a single error image is shown instead, and taps on it stop
        // at the empty check in the listener.
        if (contentBean.contentDTOList == null || contentBean.contentDTOList.isEmpty()) {
            bannerItems.add(R.mipmap.bg_err_view)
        }
        contentBean.contentDTOList?.forEach { item ->
            bannerItems.add(item.transverseCoverUrl)
        }

        if (bannerItems.isEmpty()) {
            bannerItems.add(R.mipmap.bg_err_view)
        }

        //banner控件
        newBannerContent.setBannerStyle(1)
        //设置图片加载器
        newBannerContent.setImageLoader(BannerLoader(supportActivity))
        newBannerContent.setBannerAnimation(Transformer.Default)
        //设置轮播时间
        newBannerContent.setDelayTime(3000)
        newBannerContent.isAutoPlay(true)
        newBannerContent.setIndicatorGravity(8388611)

        //设置图片集合
        newBannerContent.setImages(bannerItems)

        //banner轮播图片的点击事件
        newBannerContent.setOnBannerListener(object : OnBannerListener {
            override fun OnBannerClick(position: Int) {
                val map = HashMap<String, Any>()
                // The event is sent before the empty check, so taps on the fallback image are
                // tracked too.
                map["banner_type"] = if (special) "course" else "news"
                AnalyticsUtils.trackEvent("aie_home_banner_event", map)
                if (contentBean.contentDTOList == null || contentBean.contentDTOList.isEmpty())
                    return

                // 知识点id
                val id = contentBean.contentDTOList[position].id
                // 跳转链接
                val schemeUrl = contentBean.contentDTOList[position].schema
                // Reset on every tap so an item without a schema does not reuse the previous
                // item's host, which playContentUrl also reads.
                host = null
                if (schemeUrl != null) {
                    val uri = Uri.parse(schemeUrl)
                    host = uri.host
                }
                contentName = contentBean.contentDTOList[position].name

                // Host comparison ignores case; any other host falls through to the presenter.
                if ("pictureBook".equals(host, true)
                    || "series".equals(host, true)
                ) {
                    UrlRouter.routeHost(schemeUrl, WeakReference(supportActivity))
                } else if ("textBook".equals(host, true)) {
                    // Without extraData the lock state is unknown, so the URL is routed the same
                    // way as pictureBook and series.
                    if (contentBean.contentDTOList[position].extraData.isNullOrEmpty()) {
                        UrlRouter.routeHost(schemeUrl, WeakReference(supportActivity))
                    } else {
                        val bean = Gson().fromJson<HomeContentBean.ExtraDataBean>(
                            contentBean.contentDTOList[position].extraData,
                            HomeContentBean.ExtraDataBean::class.java
                        )
                        // extendParam must hold a JSON object: for {"publishInfoId":"42"}
                        // publishId becomes "42". If the parameter or the field is empty the tap
                        // does nothing, and a non-JSON value makes JSONObject throw.
                        val encodedParam = Uri.parse(schemeUrl).getQueryParameter("extendParam")
                        if (!encodedParam.isNullOrEmpty()) {
                            val extendParam =
                                String(encodedParam.toByteArray(), StandardCharsets.UTF_8)
                            //解析出publishInfoId字段
                            val publishId = JSONObject(extendParam).optString("publishInfoId")
                            if (!publishId.isNullOrEmpty()) {
                                // A locked book opens the scan screen in unlock mode; an unlocked
                                // book, or extraData that fails to parse into a bean, opens the
                                // book detail.
                                if (bean?.isIsLocked() ?: false) {
                                    startARouter(
                                        "/pad/scan_result",
                                        Bundle().apply {
                                            putString("type", "unlock")
                                            putString("bookPublishId", publishId)
                                        }
                                    )
                                } else {
                                    startARouter(
                                        "/pad/teaching_book/detail",
                                        Bundle().apply { putString("publishId", publishId) }
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // The answer comes back later through playContentUrl, which relies on the host
                    // and contentName saved above.
                    presenter.loadContentUrl(id)
                }
            }
        })
        newBannerContent.start()
    }

    private var host: String? = null // banner跳转
    private var contentName: String? = null // 知识点名称
    private var special = false
    override fun onReload() {
    }

    override fun getContentLayout(): ContentLayout = ContentLayout(supportActivity)

    override fun initData2() {
        presenter = ContentUrlPresenter()
    }

    override fun initData() {
        // The !! throws if the fragment has no arguments; a missing key just reads as false.
        val s = arguments?.getBoolean("isSpecial", false)!!
        special = s
        if (special) {
            newTvBannerTopMore.setVisible(true)
            newTvBannerTopMore.text =
                getString(R.string.iconDiscover) + getString(R.string.text_discover_new)
            newTvBannerTopMore.setOnClickListener(DiscoverClickListener)
        }
    }

    /**
     * Opens content only when it looks playable. For the video host it returns when every vodList
     * entry lacks a fileUrl: 3 empty entries filter to 3 and match, while one filled entry gives 2
     * against 3 and proceeds. An empty vodList also matches (0 and 0) and returns, and a null
     * vodList skips the check. Other hosts need a non-empty url.
     */
    override fun playContentUrl(bean: ContentUrlBean?) {
        if (bean != null) {
            if ("video".equals(host, true)) {
                val list = if (bean.vodList == null) null else bean.vodList.filter { vod ->
                    vod.fileUrl.isNullOrEmpty()
                }
                if (list != null && list.size == bean.vodList.size) {
                    return
                }
            } else {
                // 不是视频的时候，检测是否包含url
                if (bean.url.isNullOrEmpty()) {
                    return
                }
            }
            UrlRouter.openContent(bean, host, contentName, WeakReference(supportActivity))
        }
    }

    override fun onPlaybackFinished() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Holds a drawable resource id for the fallback and cover URL values for items, hence the Any
     * element type.
     */
    private var bannerItems = mutableListOf<Any>()

    /**
     * A stateless singleton, so every instance shares this one listener.
     */
    object DiscoverClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            startARouter("/pad/discover/", null)
        }

    }


    /**
     * The argument keys must match the ones read in initViews and initData.
     */
    companion object Factory {
        fun newInstance(data: HomeContentBean, isSpecial: Boolean) =
            PadBannerFragment().apply {
                arguments = Bundle().also {
                    it.putSerializable("content", data)
                    it.putBoolean("isSpecial", isSpecial) // 新闻/专栏，有无"更多"入口
                }
            }
    }

}
