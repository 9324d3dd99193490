/*
 * Turns link URLs and content descriptors into ARouter navigations. routeHost parses a URL, builds
 * a JSONObject from its param or extendParam query value, and dispatches on the host name. Several
 * hosts call logout and reopen the welcome route while storing the target in a session singleton.
 * openContent dispatches on a resource type string and opens an image preview, video player, web
 * page, music player or document preview.
 */
package app.route;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.com.beltalor.beltalor.bean.VideoResultBean;
import cn.com.beltalor.beltalor.bean.rebuild.ContentUrlBean;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import app.util.CurrentLesson;
import app.util.DisplayUtils;
import app.util.GlideImageEngine;
import app.util.LoginManager;
import app.util.PublishSession;
import app.util.RefreshState;

import app.log.LogUtil;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UrlRouter {
    private static final String TAG = "route";

    /**
     * Every failure path ends quietly: empty input returns early, and any exception thrown below
     * is caught and printed. Callers get no error signal.
     */
    public static void routeHost(String url, final WeakReference<Activity> activityWeakReference) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Uri uri = Uri.parse(url);
            if (uri == null) {
                return;
            }
            String host = uri.getHost();
            Log.d(TAG, "host = " + host);
            // A URL without a host, such as a bare path, has nothing to dispatch on.
            if (TextUtils.isEmpty(host)) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            String params = uri.getQueryParameter("param");
            if (!TextUtils.isEmpty(params)) {
                Log.d(TAG, "params = " + params);
                // The value is re-encoded with the default charset and read back as UTF-8 before
                // JSON parsing. Malformed JSON throws JSONException, which the outer catch
                // absorbs.
                String decode = new String(params.getBytes(), StandardCharsets.UTF_8);
                jsonObject = new JSONObject(decode);
            }
            // When both query values are present, extendParam replaces the JSON built from param
            // rather than merging with it.
            String params2 = uri.getQueryParameter("extendParam");
            if (!TextUtils.isEmpty(params2)) {
                LogUtil.logInfo(TAG, "params = " + params2);
                String decode = new String(params2.getBytes(), StandardCharsets.UTF_8);
                jsonObject = new JSONObject(decode);
            }
            // Host matching is case-sensitive. An unknown host, or mp4, does nothing.
            switch (host) {
                case "h5":
                    // optString returns an empty string for missing keys. The page therefore opens
                    // only when url is present, and it gets an empty title if none was given.
                    String h5Url = jsonObject.optString("url");
                    String title = jsonObject.optString("title");
                    if (!TextUtils.isEmpty(h5Url)) {
                        ARouter.getInstance().build("/js_web/0")
                                .withString("url", h5Url)
                                .withString("title", title)
                                .navigation();
                    }
                    break;
                case "mp4":
                    break;
                case "wxbookdetail":
                case "bookdetail":
                    String bookId = jsonObject.optString("bookId");
                    String userId = jsonObject.optString("userId");
                    String wxunionId = jsonObject.optString("wxUnionid");
                    LogUtil.logInfo(TAG, bookId + "/" + userId);
                    // All three of bookId, userId and wxUnionid must be present. The code then
                    // calls logout, opens the welcome route, and stores the book and union ids in
                    // PublishSession.
                    if (!TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(wxunionId)) {
                        LoginManager.getInstance().logout();
                        ARouter.getInstance().build("/splash/welcome").navigation();
                        PublishSession.INSTANCE.setPublishId(bookId);
                        PublishSession.INSTANCE.setWxUnionId(wxunionId);
                    }
                    break;
                case "wxpicturebooklib":
                    // Runs whatever the parameters are: it calls logout, opens the welcome route
                    // and sets RefreshState's needsRefresh to false.
                    LoginManager.getInstance().logout();
                    ARouter.getInstance().build("/splash/welcome").navigation();
                    RefreshState.INSTANCE.setNeedsRefresh(false);
                    break;
                case "wxcoursedetail":
                    String lessonId = jsonObject.optString("lessonId");
                    // Only when a lessonId is present does it call logout, reopen the welcome
                    // route and store the lesson id in CurrentLesson.
                    if (!TextUtils.isEmpty(lessonId)) {
                        LoginManager.getInstance().logout();
                        ARouter.getInstance().build("/splash/welcome").navigation();
                        CurrentLesson.INSTANCE.setLessonId(lessonId);
                    }
                    break;
                case "pictureBook":
                    // optLong yields 0 for a missing or non-numeric value, so 0 is treated as no
                    // book.
                    long pictureBookId = jsonObject.optLong("pictureBookId");
                    if (pictureBookId != 0) {
                        ARouter.getInstance().build("/pad/picture_book/index")
                                .withLong("pictureBookId", pictureBookId)
                                .navigation();
                    }
                    break;
                case "series":
                    String seriesId = jsonObject.optString("id");
                    if (!TextUtils.isEmpty(seriesId)) {
                        // The route depends on screen size, judged from the activity held by the
                        // weak reference.
                        if (DisplayUtils.isLargeScreen(activityWeakReference.get())) {
                            ARouter.getInstance().build("/pad/series/detail/").withString("seriesId", seriesId).navigation();
                        } else {

                            ARouter.getInstance().build("/course/series/detail").withString("seriesId", seriesId).navigation();
                        }
                    }
                    break;
                case "textBook":
                    // The publishInfoId parameter becomes the publishId extra, with an empty
                    // printInfoId, on either the pad route or the phone route.
                    String bookDetailId = jsonObject.optString("publishInfoId");
                    if (!TextUtils.isEmpty(bookDetailId)) {
                        if (DisplayUtils.isLargeScreen(activityWeakReference.get())) {
                            ARouter.getInstance().build("/pad/teaching_book/detail")
                                    .withString("publishId", bookDetailId)
                                    .withString("printInfoId", "")
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/teaching_book/detail/0")
                                    .withString("publishId", bookDetailId)
                                    .withString("printInfoId", "")
                                    .navigation();
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatch uses resourceVersion as a case-sensitive type name, and an unknown type does
     * nothing. A null value makes the string switch throw NullPointerException, which is not
     * caught here.
     */
    public static void openContent(ContentUrlBean contentUrl, String resourceVersion, String title, final WeakReference<Activity> activityWeakReference) {

        switch (resourceVersion) {
            case "picture":   //返回的是图片格式
                List<LocalMedia> imageSelectorModels = new ArrayList<>();
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(contentUrl.getUrl());
                imageSelectorModels.add(localMedia);
                // Opens an external preview starting at index 0 of a one-image list built from the
                // content URL, using the Glide image engine.
                PictureSelector.create(activityWeakReference.get())
                        .themeStyle(cn.com.beltalor.beltalor.R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(GlideImageEngine.getInstance())
                        .openExternalPreview(0, imageSelectorModels);
                break;
            case "video":   //返回的是视频格式
                // Each VodList entry becomes a VideoInfoBean with its file URL and definition, so
                // two renditions produce a two-item list. Gson serializes that list into the
                // videoResult extra. A null or empty list opens nothing.
                List<ContentUrlBean.VodList> url2 = contentUrl.getVodList();
                if (url2 != null && url2.size() > 0) {
                    List<VideoResultBean.VideoInfoBean> list = new ArrayList<>();
                    for (ContentUrlBean.VodList vodList : url2) {
                        VideoResultBean.VideoInfoBean videoInfoBean = new VideoResultBean.VideoInfoBean();
                        videoInfoBean.setPlay_url(vodList.getFileUrl());
                        videoInfoBean.setDefinition(vodList.getDefinition());
                        list.add(videoInfoBean);
                    }
                    VideoResultBean videoResultBean = new VideoResultBean();
                    videoResultBean.setVideoInfo(list);
                    Gson gson = new Gson();
                    String toStr = gson.toJson(videoResultBean);
                    ARouter.getInstance().build("/video_play/0")
                            .withString("videoResult", toStr)
                            .withString("lessonName", title)
                            .navigation();
                }
                break;

            case "h5": {      //返回的是h5格式
                // Unlike the document case, the URL is passed on without an emptiness check.
                String str = contentUrl.getUrl();
                ARouter.getInstance().build("/js_web/0")
                        .withString("url", str)
                        .withString("title", title)
                        .navigation();
                break;
            }

            case "audio":      //返回的是音乐格式
                String musicUrl = contentUrl.getUrl();
                // The title is passed as musicName alongside the URL.
                ARouter.getInstance().build("/pad/music_play")
                        .withString("musicName", title)
                        .withString("musicUrl", musicUrl)
                        .navigation();
                break;

            case "document":        //返回的是文档格式
                String pdfUrl = contentUrl.getUrl();
                // A document opens in the preview route only when its URL is non-empty.
                if (!TextUtils.isEmpty(pdfUrl)) {
                    ARouter.getInstance().build("/preview/0")
                            .withString("name", title)
                            .withString("path", pdfUrl)
                            .navigation();
                }
                break;

            default:
                break;
        }
    }
}
