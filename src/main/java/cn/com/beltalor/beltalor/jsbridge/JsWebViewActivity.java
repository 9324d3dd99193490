/*
 * A full-screen activity that shows a web page in a JSWebFragment and, for courseware pages,
 * uploads each spoken sentence the page scores before saving a voice analysis record. initView
 * reads the intent extras and the URL query, sets orientation and title, and for
 * "teaching_courseware" pages asks the presenter for upload credentials. showOssAccess copies
 * those credentials into the shared OssClientManager. initData builds the fragment from the url
 * that initView stored, so initView must run first or the fragment gets a null URL. The fragment's
 * score callback uploads the recording through OssUploader, and only after a successful upload
 * does it hand a record to the presenter.
 */
package cn.com.beltalor.beltalor.jsbridge;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.bean.rebuild.OssAccessBean;
import cn.com.beltalor.beltalor.bean.rebuild.VoiceAnalysisRecordParam;
import cn.com.beltalor.beltalor.widget.changelanguage.AppTextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.bus.RxBus;
import app.model.entity.Progress;
import app.presenter.VoiceAnalysisPresenter;
import app.lesson.view.OssAccessView;
import app.upload.OssClientManager;
import app.upload.OssUploader;
import app.upload.UploadCallback;
import app.util.AnalyticsUtils;
import app.util.DisplayUtils;
import app.util.ResourceUtils;
import app.util.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * ARouter opens this screen by this path; the extras read below ("url", "orientation", "title",
 * "lessonStageId") come with that navigation.
 */
@Route(path = "/js_web/0")
public class JsWebViewActivity extends BaseRootActivity<VoiceAnalysisPresenter> implements OssAccessView {

    @BindView(R.id.mTitleTv)
    public AppTextView mTitleTv;

    @BindView(R.id.mBackBtn)
    public ImageView mBackBtn;

    @BindView(R.id.content)
    public FrameLayout contentFL;

    public JSWebFragment webFragment;
    public String url;
    public String title;
    public String usageType;
    public String lessonId;
    public String lessonCoursewareId;
    public String lessonStageId;

    @Override
    public void initInjector() {
        presenter = new VoiceAnalysisPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.beltalor_res_activity_jsbridge_web;
    }

    @Override
    public void showOssAccess(OssAccessBean ossAccessBean) {
        // A null bean is ignored, so OssClientManager keeps whatever it was set to before.
        if (ossAccessBean != null) {
            OssClientManager manager = OssClientManager.getInstance();
            manager.setRegion(ossAccessBean.getAccelerateEndpoint());
            manager.setAccessKeyId(ossAccessBean.getAccessKeyId());
            manager.setAccessKeySecret(ossAccessBean.getAccessKeySecret());
            manager.setBucketName(ossAccessBean.getBucket());
            manager.setOwner(ossAccessBean.getDomainName());
            manager.setEndpoint(ossAccessBean.getEndpoint());
            manager.setCallbackUrl(ossAccessBean.getPolicy());
            manager.setPathPrefix(ossAccessBean.getPrefix());
            manager.setSecurityToken(ossAccessBean.getStsToken());
            // initClient is called after every setter, so the client is built from the full set of
            // values above.
            manager.initClient();
        }
    }

    @Override
    public void onOssTokenStart() {

    }

    @Override
    public void onUploadFinished() {

    }

    @Override
    public void setUploadEnabled(Boolean aBoolean) {
    }

    @Override
    public void onReload() {
    }

    @Override
    public ContentLayout getContentLayout() {
        // No ContentLayout is given to the base class.
        return null;
    }

    @Override
    public void initView() {
        setFullScreen();

        // Large screens are always landscape, whatever the "orientation" extra says.
        if (DisplayUtils.isLargeScreen(activity)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            String orientation = getIntent().getStringExtra("orientation");
            // The literal is the receiver, so a missing extra (null) falls through to portrait;
            // "Landscape" also matches because case is ignored.
            if ("landscape".equalsIgnoreCase(orientation)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        StatusBarUtils.setStatusBarColor(this, ResourceUtils.getColor(R.color.beltalor_res_color_transparent));
        StatusBarUtils.setLightStatusBar(this, true);

        url = getIntent().getStringExtra("url");

        // Course fields are filled only for a non-empty URL whose usageType is
        // teaching_courseware. For example,
        // "…?usageType=teaching_courseware&lessonId=5&lessonCoursewareId=9" gives lessonId "5" and
        // lessonCoursewareId "9". lessonStageId comes from the intent, not the URL. For other
        // pages all three stay null.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                usageType = uri.getQueryParameter("usageType");
                if ("teaching_courseware".equalsIgnoreCase(usageType)) {
                    lessonId = uri.getQueryParameter("lessonId");
                    lessonCoursewareId = uri.getQueryParameter("lessonCoursewareId");
                    lessonStageId = getIntent().getStringExtra("lessonStageId");
                    // The uploads in initData's score listener go through OssClientManager, so
                    // they depend on this credential request.
                    presenter.loadOssAccess();
                }
            }
        }

        // 标题栏
        title = getIntent().getStringExtra("title");
        mTitleTv.setText(title);
        // Analytics is skipped for an empty title and for the agreement and privacy pages; every
        // other titled page logs a "page_h5" event with its title.
        if (!TextUtils.isEmpty(title) && !title.equals(getString(R.string.agreement))) {
            if (!title.equals(getString(R.string.privacy))) {
                Map<String, Object> properties = new HashMap<>();
                properties.put("h5_name", title);
                AnalyticsUtils.trackEvent("page_h5", properties);
            }
        }
        
        mBackBtn.setOnClickListener(v -> {
            finish();
        });

        final long startTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A fresh Progress event is posted on RxBus after the activity's own teardown.
        RxBus.getInstance().post(new Progress());
    }

    @Override
    public void onPause() {
        Log.d("JsWebViewActivity", "onPause: ");
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d("JsWebViewActivity", "onResume: ");
        super.onResume();
    }

    @Override
    public void onStop() {
        Log.d("JsWebViewActivity", "onStop: ");
        // The fragment is removed only when the activity is really finishing, so a plain stop
        // (going to background) keeps it attached.
        if (webFragment != null && isFinishing()) {
            getSupportFragmentManager().beginTransaction().remove(webFragment).commit();
            webFragment = null;
        }
        super.onStop();
    }

    @Override
    public void initData() {
        Log.d("JsWebViewActivity", "initEventAndData: ");
        // url was set in initView; it is passed as is, and may be null or empty.
        webFragment = JSWebFragment.newInstance(url);
        webFragment.setPageScoreListener(new JSWebFragment.PageScoreListener() {
            @Override
            public void onSentenceScored(String sentence, String voicePath, int score, int page, int index) {
                // Saving happens only inside onUploaded, so a failed upload produces no record,
                // since onFailure and onProgress do nothing.
                OssUploader.uploadFile(voicePath, new UploadCallback() {
                    @Override
                    public void onUploaded(String url) {
                        VoiceAnalysisRecordParam param = new VoiceAnalysisRecordParam();
                        param.setAnalysisText(sentence);
                        param.setIndex(index);
                        param.setLessonId(lessonId);
                        param.setLessonCoursewareId(lessonCoursewareId);
                        param.setLessonStageId(lessonStageId);
                        // Seconds and size are sent as zero and the total score is fixed at 100,
                        // so score is on a 0–100 scale.
                        param.setSeconds(0);
                        param.setScore(score);
                        param.setTotalScore(100);
                        param.setVoiceFileType("audio");
                        // The name is the text after the last '/'. For "/data/rec/a1.wav" it is
                        // "a1.wav", and with a path prefix "voice/" the stored path becomes
                        // "voice/a1.wav". With no '/', lastIndexOf gives -1, so the whole string
                        // is used.
                        param.setVoiceName(voicePath.substring(voicePath.lastIndexOf("/") + 1));
                        param.setVoicePath(OssClientManager.getInstance().getPathPrefix() + voicePath.substring(voicePath.lastIndexOf("/") + 1));
                        param.setVoiceSize(0L);
                        param.setPage(page);
                        presenter.saveVoiceAnalysis(param);
                    }

                    @Override
                    public void onProgress(long current, long max) {

                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
            }
        });
        // The fragment fills the R.id.content frame bound as contentFL.
        getSupportFragmentManager().beginTransaction().add(R.id.content, webFragment).commit();
    }
}
