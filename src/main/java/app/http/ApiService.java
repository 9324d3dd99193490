/*
 * Declares the app's server API as a Retrofit interface. Each method stands for one endpoint, and
 * its annotations fix the HTTP verb, the relative path, and where each argument goes: the query
 * string, a form body, a converted body, a header or the path. Calling a method returns an RxJava
 * Observable that sends the request when subscribed and emits the parsed reply. Most replies are
 * wrapped in BaseResponse, while the two oauth/oauth/token methods parse straight into TokenBean.
 * Some paths are declared more than once, differing only in how arguments are sent or in the type
 * the reply is parsed into.
 */
package app.http;

import cn.com.beltalor.beltalor.bean.CourseResourceBean;
import cn.com.beltalor.beltalor.bean.CourseTargetBean;
import cn.com.beltalor.beltalor.bean.PushMsgTokenBean;
import cn.com.beltalor.beltalor.bean.UserInfo;
import cn.com.beltalor.beltalor.bean.rebuild.AiClassLessonDetail;
import cn.com.beltalor.beltalor.bean.rebuild.AnswerSubmitBean;
import cn.com.beltalor.beltalor.bean.rebuild.ArrangeSeatParams;
import cn.com.beltalor.beltalor.bean.rebuild.BookThemeBean;
import cn.com.beltalor.beltalor.bean.rebuild.CheckBookBean;
import cn.com.beltalor.beltalor.bean.rebuild.ClassBean;
import cn.com.beltalor.beltalor.bean.rebuild.ColumnBean;
import cn.com.beltalor.beltalor.bean.rebuild.ColumnContentBean;
import cn.com.beltalor.beltalor.bean.rebuild.ContentUrlBean;
import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean;
import cn.com.beltalor.beltalor.bean.rebuild.DicBean;
import cn.com.beltalor.beltalor.bean.rebuild.ForeignTeacherBean;
import cn.com.beltalor.beltalor.bean.rebuild.HomeContentBean;
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkAnswerRecordQueryParams;
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkAnswerStatusBean;
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkCompletionBean;
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkLessonInfo;
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkLessonInfoQueryParams;
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkLessonQueryParams;
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkResourceBean;
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkResourceQueryParams;
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkStatisticsBean;
import cn.com.beltalor.beltalor.bean.rebuild.LastPageNumBean;
import cn.com.beltalor.beltalor.bean.rebuild.LearnReportBean;
import cn.com.beltalor.beltalor.bean.rebuild.LearningLessonRecord;
import cn.com.beltalor.beltalor.bean.rebuild.LevelBean;
import cn.com.beltalor.beltalor.bean.rebuild.ListCurrentDailyLessonBean;
import cn.com.beltalor.beltalor.bean.rebuild.LoginResponse;
import cn.com.beltalor.beltalor.bean.rebuild.LoginStudentRequest;
import cn.com.beltalor.beltalor.bean.rebuild.MeetingInfoBean;
import cn.com.beltalor.beltalor.bean.rebuild.MemberBean;
import cn.com.beltalor.beltalor.bean.rebuild.OrderListBean;
import cn.com.beltalor.beltalor.bean.rebuild.OrderPayParams;
import cn.com.beltalor.beltalor.bean.rebuild.OssAccessBean;
import cn.com.beltalor.beltalor.bean.rebuild.PadPictureBookBean;
import cn.com.beltalor.beltalor.bean.rebuild.PadPictureBookListBean;
import cn.com.beltalor.beltalor.bean.rebuild.PagePictureBookQuery;
import cn.com.beltalor.beltalor.bean.rebuild.PictureBookInfoBean;
import cn.com.beltalor.beltalor.bean.rebuild.PrivateOrderQueryParams;
import cn.com.beltalor.beltalor.bean.rebuild.ProductInfoBean;
import cn.com.beltalor.beltalor.bean.rebuild.ProductListBean;
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean;
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseListBean;
import cn.com.beltalor.beltalor.bean.rebuild.RecordClassVideoBean;
import cn.com.beltalor.beltalor.bean.rebuild.SaveOrderParams;
import cn.com.beltalor.beltalor.bean.rebuild.SaveScoreParams;
import cn.com.beltalor.beltalor.bean.rebuild.SeriesAlbumBean;
import cn.com.beltalor.beltalor.bean.rebuild.SeriesContentBean;
import cn.com.beltalor.beltalor.bean.rebuild.SeriesDetailBean;
import cn.com.beltalor.beltalor.bean.rebuild.StageBean;
import cn.com.beltalor.beltalor.bean.rebuild.StageDetailBean;
import cn.com.beltalor.beltalor.bean.rebuild.StudentEntranceResultBean;
import cn.com.beltalor.beltalor.bean.rebuild.StudentUserBean;
import cn.com.beltalor.beltalor.bean.rebuild.StudentWorkAnswerDTO;
import cn.com.beltalor.beltalor.bean.rebuild.StudentWorkRecordReviewDTO;
import cn.com.beltalor.beltalor.bean.rebuild.SupplierBean;
import cn.com.beltalor.beltalor.bean.rebuild.TeacherReviewSubmitParams;
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookBean;
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailBean;
import cn.com.beltalor.beltalor.bean.rebuild.UserBookListBean;
import cn.com.beltalor.beltalor.bean.rebuild.UserBookQueryParams;
import cn.com.beltalor.beltalor.bean.rebuild.UserDetailBean;
import cn.com.beltalor.beltalor.bean.rebuild.UserLevel;
import cn.com.beltalor.beltalor.bean.rebuild.VoiceAnalysisRecordParam;
import cn.com.beltalor.beltalor.bean.rebuild.WXBindParam;
import cn.com.beltalor.beltalor.bean.rebuild.WXPayParams;
import cn.com.beltalor.beltalor.bean.rebuild.WeChatSdkSignBean;
import cn.com.beltalor.beltalor.bean.rebuild.CylaFenMuteBean;
import cn.com.beltalor.beltalor.bean.rebuild.CylaFenStudentBean;
import cn.com.beltalor.beltalor.bean.rebuild.XyMeetingInfoBean;
import cn.com.beltalor.beltalor.http.BaseResponse;
import cn.com.beltalor.beltalor.http.BaseSwipeResponse;
import cn.com.beltalor.beltalor.request_body.BaseSwipeRequest;
import cn.com.beltalor.beltalor.request_body.CheckBookRequest;
import cn.com.beltalor.beltalor.request_body.CourseDailyCountRequest;
import cn.com.beltalor.beltalor.request_body.CourseListRequest;
import cn.com.beltalor.beltalor.request_body.InteractionSubmitAnswerRequest;
import cn.com.beltalor.beltalor.request_body.LoginRequest;
import cn.com.beltalor.beltalor.request_body.MeetingInfoBeanRequest;
import cn.com.beltalor.beltalor.request_body.SaveLearningRecordRequest;
import cn.com.beltalor.beltalor.request_body.ThirdPartRequest;
import cn.com.beltalor.ailearn.main.bean.TokenBean;
import cn.com.beltalor.ailearn.main.bean.VersionBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit generates the implementation, so the method signatures are the whole contract: changing
 * a return type or an annotation changes the request or the parsing with no other code involved.
 * No path starts with a slash, so each is resolved under the base URL's path, which Retrofit
 * requires to end in a slash, rather than from the host root. The two raw-path methods use
 * encoded=true, so a value such as learn/book/listSupplier keeps its slashes instead of being
 * escaped to learn%2Fbook%2FlistSupplier. This lets a caller reach any endpoint with a plain Map
 * of parameters.
 */
public interface ApiService {



    /********************************************ailearn module************************************************/

    /**
     * 登录
     */
    @POST("oauth/login")
    Observable<BaseResponse<LoginResponse>> login(@Body LoginRequest loginRequest);

    /**
     * 获取用户信息
     */
    @GET("user/user/getUserInfo")
    Observable<BaseResponse<UserInfo>> getUserInfo();

    /**
     * 清求OAuth2授权
     */
    @POST("oauth/oauth/token")
    Observable<TokenBean> getLoginAndToken(@QueryMap Map<String, Object> paramMap);

    /**
     * 刷新token令牌
     */
    @POST("oauth/oauth/token")
    @FormUrlEncoded
    Observable<TokenBean> updateToken(@FieldMap Map<String, Object> paramMap);

    /**
     * 检查App版本信息
     */
    @GET("setting/public/clientAppVersion/checkVersion")
    Observable<BaseResponse<VersionBean>> checkAppVersion(@QueryMap Map<String, Object> parameter);

    /**
     * 获取书籍
     */
    @GET("learn/book/getBookInfo")
    Observable<BaseResponse<List<TeachingBookBean>>> listTeachingBooks();

    /**
     * 获取所有Supplier
     */
    @GET("learn/book/listSupplier")
    Observable<BaseResponse<List<SupplierBean>>> listSuppliers();

    /**
     * 获取接口数据
     */
    @GET("{path}")
    Observable<BaseResponse<Object>> getRawPath(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, Object> parameter);

    /**
     * 通用Post接口
     */
    @POST("{path}")
    Observable<BaseResponse<Object>> postRawPath(@Path(value = "path", encoded = true) String path, @Body Map<String, Object> parameter);

    /**
     * 修改密码
     */
    @PUT("user/user/updateCurrentPassword")
    Observable<BaseResponse<Boolean>> changePwd(@QueryMap HashMap<String, Object> map);

    /**
     * 缓存用户语言
     */
    @FormUrlEncoded
    @PUT("user/user/cacheLanguage")
    Observable<BaseResponse<Object>> cacheUserLanguage(@FieldMap Map<String, Object> paramMap);

    /***********绘本相关********************************************/
    @GET("learn/pictureBook/getLearningReport")
    Observable<BaseResponse<LearnReportBean>> getPictureBookLearningReport(@Query("pictureBookId") long pictureBookId);

    /**
     * 根据绘本id查询绘本详情
     */
    @GET("learn/pictureBookManager/getPictureBook")
    Observable<BaseResponse<PictureBookInfoBean>> getPictureBookInfo(@Query("pictureBookId") long pictureBookId);

    /**
     * 查询绘本阶段顺序
     */
    @GET("learn/pictureBookManager/getPictureBookStageByPictureBookId")
    Observable<BaseResponse<List<StageBean>>> listPictureBookStages(@Query("pictureBookId") long pictureBookId);

    /**
     * 根据绘本阶段id查询该阶段内容详情
     */
    @GET("learn/pictureBookManager/getPictureBookResourceByStageId")
    Observable<BaseResponse<List<StageDetailBean>>> listStageDetailsByStageId(@Header("category") String category, @Query("pictureBookStageId") long pictureBookStageId);

    /**
     * 保存阶段分数
     */
    @POST("learn/pictureBook/saveStageScore")
    Observable<BaseResponse<Object>> saveStageScore(@Body SaveScoreParams saveScoreParams);

    /**
     * 获取课程阶层
     */
    @GET("resource/levelRank/listFilteredLevelRank")
    Observable<BaseResponse<List<LevelBean>>> listFilteredLevelRanks();

    /**
     * 根据分级获取主题
     */
    @GET("resource/pictureBookTheme/listFilterPictureBookTheme")
    Observable<BaseResponse<List<BookThemeBean>>> listFilteredBookThemes(@Query("levelCode") String levelCode);

    /**
     * 分页获取绘本资源
     */
    @POST("resource/pictureBook/pagePictureBook")
    Observable<BaseResponse<PadPictureBookListBean>> pagePictureBooks(@Body PagePictureBookQuery query);

    /**
     * 查询首页显示绘本
     */
    @GET("learn/pictureBookManager/getHomePagePictureBook")
    Observable<BaseResponse<List<PadPictureBookBean>>> getHomePagePictureBooks();

    /**
     * 获取当前学习能力
     */
    @GET("learn/learningAbility/getCurrentLearningAbility")
    Observable<BaseResponse<UserLevel>> getCurrentLearningAbility();

    /**
     * 保存学习能力
     */
    @POST("learn/learningAbility/saveLearningAbility")
    Observable<BaseResponse<Boolean>> saveLearningAbility(@Body RequestBody requestBody);

    /**
     * 保存语音评测记录
     */
    @POST("teaching/voiceAnalysisRecord/saveVoiceAnalysisRecord")
    Observable<BaseResponse<Boolean>> saveVoiceAnalysisRecord(@Body VoiceAnalysisRecordParam voiceAnalysisRecordParam);

    /**
     * 获取互动回答上传权限
     */
    @GET("teaching/lessonInteraction/getAnswerUploadAccess")
    Observable<BaseResponse<OssAccessBean>> getAnswerUploadAccess();

    /**
     * 提交互动回答
     */
    @POST("teaching/lessonInteraction/submitInteractionAnswer")
    Observable<BaseResponse<Object>> submitInteractionAnswer(@Body InteractionSubmitAnswerRequest request);

    /************个人中心**************************/
    /**
     * 获取手机验证码
     */
    @GET("user/user/getPhoneCode")
    Observable<BaseResponse<Boolean>> getPhoneCode(@Query("phone") String phone);

    /**
     * 绑定手机号
     */
    @PUT("user/user/bindUserPhone")
    Observable<BaseResponse<Boolean>> bindUserPhone(@Body RequestBody params);


    /**
     * 修改认证手机号
     */
    @PUT("user/user/modifyUserPhone")
    Observable<BaseResponse<Boolean>> modifyUserPhone(@Body RequestBody params);

    /**
     * 解除手机号
     */
    @PUT("user/user/unbundlingUserPhone")
    Observable<BaseResponse<Boolean>> unbundlingUserPhone(@Body RequestBody params);

    /**
     * 获取产品
     */
    @GET("learn/product/getProduct")
    Observable<BaseResponse<ProductInfoBean>> getProduct(@Query("id") String id);

    /**
     * 根据itemId和subtype查询商品列表
     */
    @GET("learn/product/listProductsByItemIdAndSubtype")
    Observable<BaseResponse<List<ProductListBean>>> listProductsByItemIdAndSubtype(@Query("itemId") String itemId, @Query("subtype") String subtype);

    /**
     * 获取字典列表
     */
    @GET("curriculum/dic/listDic")
    Observable<BaseResponse<List<DicBean>>> listDic(@Query("type") String type);

    /***********活动板*************************************/
    /**
     * 查询栏目列表
     */
    @GET("learn/seriesContent/listColumn")
    Observable<BaseResponse<List<ColumnBean>>> listColumns();

    /**
     * 根据栏目查询对应内容
     */
    @GET("learn/seriesContent/listContentByColumnId")
    Observable<BaseResponse<ColumnContentBean>> listContentByColumnId(@Query("columnId") String columnId);

    /**
     * 根据栏目查询历史内容
     */
    @GET("learn/seriesContent/getHistoryByColumnId")
    Observable<BaseResponse<List<SeriesContentBean>>> getHistoryByColumnId(@Query("columnId") String columnId);

    /**
     * 根据系列查询栏目系列
     */

    @GET("learn/seriesContent/listColumnSeriesByColumnSeriesId")
    Observable<BaseResponse<List<SeriesAlbumBean>>> listColumnSeriesByColumnSeriesId(@Query("seriesId") String seriesId);

    /**
     * 获取系列详情
     */
    @GET("learn/columnSeries/getColumnSeriesDetails")
    Observable<BaseResponse<SeriesDetailBean>> getColumnSeriesDetails(@Query("id") String id);

    /**
     * 根据内容id查询对应内容
     */

    @GET("learn/seriesContent/listContentByContentId")
    Observable<BaseResponse<List<SeriesContentBean>>> listContentByContentId(@Query("id") String id);


    /**
     * 获取资源getFileUrl
     */

    @GET("learn/seriesContent/getFileUrl")
    Observable<BaseResponse<ContentUrlBean>> getSeriesContentFileUrl(@Query("id") String id);

    /**
     * 保存学习记录
     */
    @POST("learn/learningRecord/saveLearningRecord")
    Observable<BaseResponse<Object>> saveLearningRecord(@Body SaveLearningRecordRequest request);

    /**
     * 查询最后阅读页记录
     */
    @GET("learn/learningRecord/getLastPageRecord")
    Observable<BaseResponse<LastPageNumBean>> getLastPageRecord(@Query("lessonCoursewareId") String lessonCoursewareId, @Query("lessonId") String lessonId);


    /**
     * 保存学习记录
     */
    @POST("learn/learningRecord/saveLearningRecord")
    Observable<BaseResponse<Boolean>> saveLearningRecordSimple(@Body RequestBody r);

    /**
     * 根据系列查询对应内容
     */

    @GET("learn/seriesContent/listContentBySeriesId")
    Observable<BaseResponse<List<SeriesContentBean>>> listContentBySeriesId(@Query("albumId") String albumId,
                                                                     @Query("seriesId") String seriesId,
                                                                     @Query("sort") String sort,
                                                                     @Query("status") String status);

    /**
     * 根据id获取动态的内容
     */
    @GET("learn/dynamicContent/getFileUrl")
    Observable<BaseResponse<ContentUrlBean>> getDynamicContentFileUrl(@Query("id") String id);

    /**
     * 根据目标类型获取资源
     */
    @GET("learn/learningResource/listCurrentLearningResource")
    Observable<BaseResponse<List<RecordClassVideoBean>>> listCurrentLearningResourcesByType(@Query("businessType") String businessType);

    /**
     * 查看当前学习课程记录
     */
    @GET("learn/learningRecord/getCurrentLearningLessonRecord")
    Observable<BaseResponse<List<LearningLessonRecord>>> getCurrentLearningLessonRecords();

    /**
     * 获取书籍详情
     */
    @GET("learn/book/getCurrentBookResource")
    Observable<BaseResponse<TeachingBookDetailBean>> getCurrentBookResource(@Query("publishInfoId") String id);

    /**
     * 获取oss上传权限文件
     */
    @GET("resource/fileResource/getResOssUploadAccess")
    Observable<BaseResponse<OssAccessBean>> getResOssUploadAccess(@Query("type") String type);

    /**
     * 绑定或者修改默认学生id
     */
    @PUT("education/parent/updateDefaultStudent")
    Observable<BaseResponse<Boolean>> updateDefaultStudent(@Body RequestBody requestBody);

    /**
     * 获取当前学习资源
     */
    @GET("learn/learningResource/listCurrentLearningResource")
    Observable<BaseResponse<List<CurrentLearningResourceBean>>> listCurrentLearningResources();

    /**
     * 获取用户ipeas
     */
    @GET("learn/learningResource/getUserIPeas")
    Observable<BaseResponse<String>> getUserIPeas();

    /**
     * 根据id获取课程信息
     */
    @GET("curriculum/lesson/getLessonById")
    Observable<BaseResponse<CourseTargetBean>> getLessonById(@Query("id") String id);

    /**
     * 查询首页动态内容
     */
    @GET("learn/dynamicContent/getDynamicHomePage")
    Observable<BaseResponse<List<HomeContentBean>>> getDynamicHomePage();

    /************获取用户详情信息 ***************************/
    @GET("user/user/getCurrentUserDetail")
    Observable<BaseResponse<UserDetailBean>> getCurrentUserDetail();

    /*************学生相关*********/

    /**
     * 根据当前用户信息获取班级信息
     */
    @GET("education/class/listClassByCurrentUser")
    Observable<BaseResponse<List<ClassBean>>> listClassByCurrentUser(@Query("className") String className);

    /**
     * 微信授权登录
     */
    @POST("oauth/login")
    Observable<BaseResponse<LoginResponse>> loginWithWx(@Body RequestBody paramsTest);

    /**
     * 绑定学生
     */
    @POST("education/userRelation/bindStudent")
    Observable<BaseResponse<LoginResponse>> bindStudent(@Body RequestBody paramsTest);

    /**
     * 为当前用户绑定微信
     */
    @POST("education/userRelation/bindWxForCurrentUser")
    Observable<BaseResponse<Boolean>> bindWxForCurrentUser(@Body WXBindParam wxBindParam);

    /**
     * 解除绑定
     */
    @POST("education/userRelation/unbindStudent")
    Observable<BaseResponse<Boolean>> unbindStudent(@Body RequestBody paramsTest);

    /**
     * 修改资料
     */
    @PUT("user/user/updateCurrentUser")
    Observable<BaseResponse<Boolean>> updateCurrentUser(@Body RequestBody paramsTest);

    /**
     * 获取班级成员信息
     */
    @GET("education/class/getClassMemberInfoByClassId")
    Observable<BaseResponse<MemberBean>> getClassMemberInfoByClassId(@Query("classId") String classId);

    /**
     * 获取学生用户信息列表
     */
    @GET("education/parent/listStudentUserInfo")
    Observable<BaseResponse<List<StudentUserBean>>> listStudentUserInfos();

    /******资源相关ui********/
    /**
     * 课程资源
     */
    @GET("learn/book/getBookInfo")
    Observable<BaseResponse<List<TeachingBookBean>>> listTeachingBookInfos();

    /**
     * 检查用户书籍
     */
    @GET("learn/book/checkUserBook")
    Observable<BaseResponse<Boolean>> checkUserBook(@Query("bookPublishInfoId") String bookPublishInfoId);

    /**
     * 分页获取用户书籍
     */
    @POST("learn/book/pageUserBookPublishInfo")
    Observable<BaseResponse<UserBookListBean>> pageUserBookPublishInfos(@Body UserBookQueryParams params);


    /**
     * 取消全体禁言
     */
    @PUT("teaching/conference/unmuteAll")
    Observable<BaseResponse<Boolean>> cancelAllMute(@Body Map<String, Object> body);

    /**
     * 全体禁言
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("teaching/conference/muteAll")
    Observable<BaseResponse<Boolean>> allMute(@Body Map<String, Object> body);

    /**
     * 取消禁言
     */
    @PUT("teaching/conference/unmute")
    Observable<BaseResponse<Boolean>> unmuteStudent(@Body CylaFenMuteBean unmute);

    /**
     * 禁言
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("teaching/conference/mute")
    Observable<BaseResponse<Boolean>> muteStudent(@Body CylaFenMuteBean unmute);

    /**
     * 查询当前会议的状态
     */
    @GET("teaching/conference/getMeetingStatus")
    Observable<BaseResponse<CylaFenStudentBean>> getMeetingStatus(@Query("meetingNumber") String meetingNumber, @Query("lessonId") String lessonId);

    /**
     * Sends ArrangeSeatParams as the request body, serialized by the converter the Retrofit
     * instance was built with, and reads a Boolean from the BaseResponse. Unlike muteAll and mute
     * just above, it declares no Content-Type header, so the body's content type is whatever that
     * converter sets. Only success or failure comes back; the reply carries no seat layout.
     */
    @POST("teaching/conference/arrangeSeat")
    Observable<BaseResponse<Boolean>> arrangeSeat(@Body ArrangeSeatParams arrangeSeatParams);

    /**
     * 查询当前用户作业回答记录
     */
    @GET("teaching/homeworkAnswerRecord/getCurrentUserHomeworkAnswerRecord")
    Observable<BaseResponse<StudentWorkAnswerDTO>> getCurrentUserHomeworkAnswerRecord(@Query("lessonCoursewareId") String lessonCoursewareId,
                                                                               @Query("lessonId") String lessonId);

    /**
     * 保存访客
     */
    @POST("user/public/user/saveVisitor")
    Observable<BaseResponse<Object>> saveVisitor(@Body ThirdPartRequest request);

    /**
     * 上传鉴权
     */
    @GET("teaching/homeworkAnswerRecord/getUploadAccess")
    Observable<BaseResponse<OssAccessBean>> getUploadAccess();

    /**
     * 上传作业回答记录
     */
    @POST("teaching/homeworkAnswerRecord/saveHomeworkAnswerRecord")
    Observable<BaseResponse<Boolean>> saveHomeworkAnswer(@Body StudentWorkAnswerDTO answerDTO);

    /**
     * 判断是否已评价课程
     */
    @GET("teaching/lessonEvaluation/judgeIsEvaluation")
    Observable<BaseResponse<Boolean>> judgeIsEvaluation(@Query("id") String id);

    /**
     * 保存课程评价
     */
    @POST("teaching/lessonEvaluation/saveLessonEvaluation")
    Observable<BaseResponse<Boolean>> saveLessonEvaluation(@Body RequestBody paramsTest);

    /***********************************直播相关 *****************************/
    /**
     * 获取指定课程的会议信息
     */
    @POST("teaching/aiClass/getMeetingInfoByLessonId")
    Observable<BaseResponse<MeetingInfoBean>> getMeetingInfoByLessonId(@Body MeetingInfoBeanRequest request);

    /**
     * 查询指定课程的课件列表
     */
    @GET("learn/learningRecord/listLessonCoursewareByCategory")
    Observable<BaseResponse<List<CourseResourceBean>>> listLessonCoursewareByCategory(@Query("lessonId") String lessonId,
                                                                              @Query("meetingId") String meetingId,
                                                                              @Query("type") String type);

    /**
     * 获取指定ID课程详情
     */
    @GET("teaching/wisdomLesson/getLessonDetail")
    Observable<BaseResponse<RebuildCourseBean>> getLessonDetail(@Query("lessonId") String lessonId);

    /**
     * 分页获取历史课程
     */
    @POST("teaching/wisdomLesson/appSwipeListHistoryLesson")
    Observable<BaseResponse<BaseSwipeResponse<RebuildCourseBean>>> pageHistoryLessons(@Body BaseSwipeRequest request);

    /**
     * 获取微信SDK签名
     */
    @GET("user/public/user/getWxSdkSign")
    Observable<BaseResponse<WeChatSdkSignBean>> getWxSdkSign();

    /*************支付相关**********************************************/

    /**
     * 保存订单
     */
    @POST("learn/productOrder/saveProductOrder")
    Observable<BaseResponse<String>> saveProductOrder(@Body SaveOrderParams orderParams);

    /**
     * 获取私有订单列表
     */
    @POST("learn/productOrder/pageCurrentProductOrder")
    Observable<BaseResponse<OrderListBean>> pageProductOrders(@Body PrivateOrderQueryParams queryParams);

    /**
     * wx获取支付参数
     */
    @POST("learn/productOrder/wxAppPay")
    Observable<BaseResponse<WXPayParams>> payWithWxApp(@Body OrderPayParams params);

    /**
     * ali 参数
     */
    @POST("learn/productOrder/aliAppPay")
    Observable<BaseResponse<String>> payWithAliApp(@Body OrderPayParams params);

    /********外教信息相关********************************/
    @POST("train/foreignTeacher/getForeignTeacherByIds")
    Observable<BaseResponse<List<ForeignTeacherBean>>> getForeignTeachersByIds(@Body RequestBody r);

    @GET("teaching/v1/aiLesson/getLessonDetails")
    Observable<BaseResponse<AiClassLessonDetail>> getAiLessonDetails(@Query("id") String lessonId);

    /**
     * Fetches an OssAccessBean with no arguments from the homework review path. The same bean type
     * comes back from getUploadAccess, getAnswerUploadAccess and getResOssUploadAccess, each from
     * its own path. The method chosen therefore decides which server endpoint issues the access
     * data, even though the parsed shape is identical, and swapping one for another would still
     * compile.
     */
    @GET("teaching/homeworkAnswerReview/getUploadAccess")
    Observable<BaseResponse<OssAccessBean>> getHomeworkReviewUploadAccess();

    /**
     * Posts TeacherReviewSubmitParams as the body and reads back only a Boolean. It shares the
     * homeworkAnswerReview path prefix with getHomeworkReviewUploadAccess, but nothing in this
     * interface ties the two together. Any ordering between fetching upload access and saving the
     * review is left to the caller.
     */
    @POST("teaching/homeworkAnswerReview/saveHomeworkAnswerReview")
    Observable<BaseResponse<Boolean>> saveHomeworkReview(@Body TeacherReviewSubmitParams reviewSubmitParams);

    @GET("teaching/homeworkAnswerReview/getHomeworkAnswerReviewByLessonId")
    Observable<BaseResponse<StudentWorkRecordReviewDTO>> getHomeworkAnswerReviewByLesson(@Query("lessonCoursewareId") String lessonCoursewareId,
                                                                                 @Query("lessonId") String lessonId,
                                                                                 @Query("studentId") String studentId);

    /**
     * Takes the same lessonCoursewareId, lessonId and studentId keys as the review lookup above
     * but reads from the homeworkAnswerRecord path. Its StudentWorkAnswerDTO result is the type
     * that getCurrentUserHomeworkAnswerRecord returns and that saveHomeworkAnswer posts. A record
     * fetched for a named student and one fetched for the logged-in user therefore parse the same
     * way; this variant differs only by naming the student explicitly.
     */
    @GET("teaching/homeworkAnswerRecord/getHomeworkAnswerRecordByLessonId")
    Observable<BaseResponse<StudentWorkAnswerDTO>> getHomeworkAnswerRecordByLesson(@Query("lessonCoursewareId") String lessonCoursewareId,
                                                                            @Query("lessonId") String lessonId,
                                                                            @Query("studentId") String studentId);

    @GET("teaching/homeworkAnswerRecord/getClassHomeworkAnswerRecordStatistics")
    Observable<BaseResponse<HomeworkStatisticsBean>> getClassHomeworkAnswerRecordStatistics(@Query("classId") String classId,
                                                                                    @Query("lessonId") String lessonId);

    /********作业相关********************/
    /**
     * 查询作业回答记录
     */
    @POST("teaching/homeworkAnswerRecord/listHomeworkAnswerRecord")
    Observable<BaseResponse<List<HomeworkAnswerStatusBean>>> listHomeworkAnswerRecords(@Body HomeworkAnswerRecordQueryParams queryParams);

    @POST("teaching/wisdomLesson/listStudentHomeworkLessonInfo")
    Observable<BaseResponse<List<HomeworkLessonInfo>>> listStudentHomeworkLessonInfo(@Body HomeworkLessonInfoQueryParams queryParams);

    /**
     * 作业课程完成情况
     */
    @POST("teaching/wisdomLesson/listHomeworkWisdomLesson")
    Observable<BaseResponse<List<HomeworkCompletionBean>>> listHomeworkLessons(@Body HomeworkLessonQueryParams queryParams);

    /**
     * Like the other wisdomLesson lookups, it posts its filter, here HomeworkResourceQueryParams,
     * as the body. Unlike listHomeworkLessons and listStudentHomeworkLessonInfo, it expects one
     * HomeworkResourceBean inside the BaseResponse rather than a list. A subscriber gets at most
     * one resource object per emission.
     */
    @POST("teaching/wisdomLesson/getHomeWorkResource")
    Observable<BaseResponse<HomeworkResourceBean>> getHomeworkResource(@Body HomeworkResourceQueryParams queryParams);

    /**
     * The reply is parsed as LoginResponse, the same type as loginWithWx and bindStudent. Code that
     * handles any of these login results can share one parsing path. A different reply shape from
     * the server would need a new type here.
     */
    @POST("education/parent/loginStudent")
    Observable<BaseResponse<LoginResponse>> loginStudent(@Body LoginStudentRequest request);

    /**
     * Lists interaction answers for one courseware item of a lesson, keyed by lessonId and
     * lessonCoursewareId. The results parse as AnswerSubmitBean, not as the
     * InteractionSubmitAnswerRequest that submitInteractionAnswer posts. Data read here cannot be
     * sent back as-is without mapping between the two types.
     */
    @GET("teaching/lessonInteraction/listInteractionAnswer")
    Observable<BaseResponse<List<AnswerSubmitBean>>> listInteractionAnswers(@Query("lessonId") String lessonId,
                                                                     @Query("lessonCoursewareId") String lessonCoursewareId);

    /******书籍相关接口************************************************/
    @POST("learn/book/checkBookUuid")
    Observable<BaseResponse<CheckBookBean>> checkBookUuid(@Body CheckBookRequest request);

    /**
     * Sends the same meetingNumber and lessonId query keys as getMeetingStatus, but from the
     * aiClass path, and parses the reply as XyMeetingInfoBean. getMeetingInfoByLessonId, also
     * under teaching/aiClass, instead takes its input as a posted MeetingInfoBeanRequest. The two
     * meeting lookups need their arguments in different forms even though they share a path
     * prefix.
     */
    @GET("teaching/aiClass/getXyMeetingInfo")
    Observable<BaseResponse<XyMeetingInfoBean>> getXyMeetingInfo(@Query("meetingNumber") String meetingNumber,
                                                          @Query("lessonId") String lessonId);

    /**
     * Shares its CourseListRequest body and RebuildCourseListBean result with pageLessons and
     * differs only in the path, pageAiLesson instead of pageLesson. Because the types match, one
     * request object and one result handler can serve both, and the method chosen decides which
     * server listing is paged. Paging fields travel inside CourseListRequest rather than in the
     * URL.
     */
    @POST("teaching/wisdomLesson/pageAiLesson")
    Observable<BaseResponse<RebuildCourseListBean>> pageAiLessons(@Body CourseListRequest request);

    /**
     * Posts a CourseDailyCountRequest and reads a list of ListCurrentDailyLessonBean. It shares
     * the wisdomLesson prefix with the two paging methods around it but takes its own request
     * type, not CourseListRequest. A filter built for paging cannot be passed here directly and
     * has to be carried over into the other type.
     */
    @POST("teaching/wisdomLesson/listCurrentDailyLessonCount")
    Observable<BaseResponse<List<ListCurrentDailyLessonBean>>> listDailyLessonCounts(@Body CourseDailyCountRequest request);

    /**
     * The plain-lesson counterpart of pageAiLessons, with the same CourseListRequest body and
     * RebuildCourseListBean result but the path pageLesson. pageHistoryLessons also pages the
     * wisdomLesson area, but it uses BaseSwipeRequest and a BaseSwipeResponse of
     * RebuildCourseBean. Its paging data therefore has a different shape from what this method
     * returns.
     */
    @POST("teaching/wisdomLesson/pageLesson")
    Observable<BaseResponse<RebuildCourseListBean>> pageLessons(@Body CourseListRequest request);

    /**
     * The query key here is lessonCourseWareId with a capital W, while the other courseware
     * lookups in this interface send lessonCoursewareId. Query keys go out exactly as written in
     * the annotation, independent of the Java parameter name. Making this key match the other
     * methods would change the request the server receives.
     */
    @GET("teaching/lessonInteraction/getCurrentStudentEntranceResultResult")
    Observable<BaseResponse<StudentEntranceResultBean>> getCurrentStudentEntranceResult(@Query("lessonCourseWareId") String lessonCourseWareId,
                                                                                 @Query("lessonId") String lessonId);

    /**
     * Takes only a lessonId and returns a PushMsgTokenBean for it inside the usual BaseResponse.
     * It is a GET with a single query key, so a null lessonId is dropped from the URL and the
     * request goes out with no parameters at all.
     */
    @GET("teaching/lessonInteraction/getSubscribeTokenByLessonId")
    Observable<BaseResponse<PushMsgTokenBean>> getSubscribeTokenByLessonId(@Query("lessonId") String lessonId);
}
