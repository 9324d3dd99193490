/*
 * Hosts a barcode scanner screen whose camera view is run by a CaptureManager. onCreate fixes the
 * orientation by screen size, sizes the scan frame, then creates the manager, restores it from the
 * intent and saved state and starts decoding. Each later lifecycle, permission and save-state
 * callback is passed on to the manager, so its camera work follows the activity. The title bar is
 * styled in initView, with its left text set to cancel and its back click calling onBackPressed.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.PersistableBundle
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.Size
import app.base.presenter.BasePresenter2
import app.util.DisplayUtils
import app.util.ResourceUtils
import app.util.StatusBarUtils
import kotlinx.android.synthetic.main.rebuild_activity_custom_scan.*

@Route(path = "/custom/scan")
class CustomCaptureActivity : BaseRootActivity<BasePresenter2<*>>() {


  override fun getLayoutId(): Int {
    return R.layout.rebuild_activity_custom_scan
  }

  override fun initView() {
    StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.appBg09))
    StatusBarUtils.setLightStatusBar(activity, true)
    titleBar.setTitle(getString(R.string.text_scan))
    titleBar.topBarRL.setBackgroundColor(ResourceUtils.getColor(R.color.appBg09))
    titleBar.titleTv.setTextColor(ResourceUtils.getColor(R.color.appText02))
    titleBar.leftTv.text = getString(R.string.text_cancel)
    titleBar.setOnBackClickListener { onBackPressed() }
  }

  override fun initData() {

  }

  override fun initInjector() {

  }

  // Null until onCreate assigns it, so every forwarded call made before that does nothing.
  private var captureManager: CaptureManager? = null


  // ====================== 横竖屏适配开始 ======================
  //变化时手动恢复横竖屏状态
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Large screens are locked to landscape, others to portrait.
    requestedOrientation = if (DisplayUtils.isLargeScreen(this)) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    // Worked example: a 1080x1920 non-large screen gives a 864x768 frame (0.8 of the width, 0.4 of
    // the height). A large 2560x1600 screen gives 1024x640.
    val cameraRatio = if (DisplayUtils.isLargeScreen(activity)) 0.4f else 0.8f
    val framWidth = (DisplayUtils.getScreenWidth() * cameraRatio).toInt()
    val framHeight = (DisplayUtils.getScreenHeight() * 0.4f).toInt()
    // The frame size is set on the barcode view before CaptureManager is built around it.
    barcode_view.barcodeView.framingRectSize = Size(framWidth, framHeight)
    captureManager = CaptureManager(this, barcode_view)
    // Reads scan options from the launching intent and restores earlier state when
    // savedInstanceState is not null.
    captureManager?.initializeFromIntent(intent, savedInstanceState)
    captureManager?.decode()
  }

  override fun onDestroy() {
    super.onDestroy()
    captureManager?.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    captureManager?.onPause()
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
    grantResults: IntArray) {
    // Permission results go only to the manager, which uses them for the camera permission
    // request.
    captureManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  override fun onResume() {
    super.onResume()
    captureManager?.onResume()

  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    captureManager?.onSaveInstanceState(outState)
  }

  // Both save-state overloads store the manager's state, so it is saved whichever one the system
  // calls.
  override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle?) {
    super.onSaveInstanceState(outState, outPersistentState)
    captureManager?.onSaveInstanceState(outState)
  }

  override fun getContentLayout(): ContentLayout {
    return ContentLayout(activity)
  }

  override fun onReload() {

  }


}
