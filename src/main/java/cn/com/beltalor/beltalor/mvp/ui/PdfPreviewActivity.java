/*
 * Previews a PDF named by the intent extras "path" and "name". initData shows a loading state and
 * has DownloadPresenter fetch the file. showLessonMessage receives the local file path and renders
 * it, while showLessonError shows the error instead. onDestroy deletes the downloaded file.
 */
package cn.com.beltalor.beltalor.mvp.ui;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.widget.changelanguage.AppTextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.barteksc.pdfviewer.PDFView;

import view.contract.LessonView;
import app.main.presenter.DownloadPresenter;
import app.util.DisplayUtils;
import app.util.StatusBarUtils;

import java.io.File;

@Route(path = "/preview/0")
public class PdfPreviewActivity extends BaseRootActivity<DownloadPresenter> implements LessonView {
    @BindView(R.id.pdfView)
    public PDFView pdfView;
    @BindView(R.id.mBackBtn)
    public ImageView mBackBtn;
    @BindView(R.id.mTitleTv)
    public AppTextView mTitleTv;
    @BindView(R.id.pageNumberTv)
    public TextView pageNumberTv;

    public String pdfPath;
    public String pdfName;
    public String localFilePath;

    @Override
    public void initInjector() {
        presenter = new DownloadPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_preview;
    }

    @Override
    public ContentLayout getContentLayout() {
        return null;
    }

    @Override
    public void onReload() {

    }

    public final void loadPdf() {
        // Reads localFilePath, so that field must be set first, as showLessonMessage does. The
        // page callback is zero-based: page 0 of 12 shows "1/12", because page + 1 is added as an
        // int before the string concatenation.
        pdfView.fromFile(new File(localFilePath))
                .enableSwipe(true)
                .enableDoubletap(true)
                .enableAntialiasing(true)
                .defaultPage(0)
                .onPageChange((page, pageCount) -> pageNumberTv.setText(page + 1 + "/" + pageCount))
                .load();
    }

    @OnClick({R.id.mBackBtn})
    public void clickListener(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(PdfPreviewActivity.this, getResources().getColor(R.color.rebuild_white));
        StatusBarUtils.setLightStatusBar(PdfPreviewActivity.this, true);
        // Large screens are locked to landscape and all others to portrait.
        if (DisplayUtils.isLargeScreen(activity)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips deletion while no download has finished, because localFilePath is still null until
        // then.
        if (!TextUtils.isEmpty(localFilePath)) {
            File f = new File(localFilePath);
            if (f.exists()) {
                f.delete();
            }
        }
    }

    @Override
    public void initData() {
        pdfPath = getIntent().getStringExtra("path");
        pdfName = getIntent().getStringExtra("name");
        showLoading(false, "");
        mTitleTv.setText(pdfName);
        presenter.downloadFile(PdfPreviewActivity.this, pdfPath);
    }

    @Override
    public void showLessonMessage(String message) {
        showContent();
        // The message carries the downloaded file's local path, not display text.
        localFilePath = message;
        loadPdf();
    }

    @Override
    public void showLessonError(String message) {
        showContent();
        showError(message);
    }
}
