/*
 * Declares the backend endpoints as a Retrofit interface; relative paths resolve against the
 * Retrofit base URL. All methods except the two token calls return their data inside the
 * BaseResponse envelope, the type CommonCallBack expects. The token calls return a bare TokenBean,
 * which OtherCallBack handles. Depending on the method, parameters travel as a JSON body, a single
 * query value or a query map.
 */
package cn.com.beltalor.ailearn.network.retrofit.common;

import cn.com.beltalor.beltalor.bean.PreviewInfoBean;
import cn.com.beltalor.beltalor.bean.UserInfo;
import cn.com.beltalor.beltalor.http.BaseResponse;
import cn.com.beltalor.ailearn.main.bean.CourseListBean;
import cn.com.beltalor.ailearn.main.bean.MeetingPwdBean;
import cn.com.beltalor.ailearn.main.bean.TokenBean;
import cn.com.beltalor.ailearn.main.bean.VersionBean;
import cn.com.beltalor.ailearn.cylafen.bean.ManagerDeviceBean;
import cn.com.beltalor.ailearn.cylafen.bean.MuteBean;

import app.base.module.support.network.PreviewInfoRequest;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface CommonService {

  /**
   * 获取课程列表
   *
   * @param requestBodyMap 参数
   * @return 课程列表信息
   */
  @Headers(value = { "Content-Type: application/json;charset=UTF-8" })
  @POST("teaching/lesson/pageCurrentLesson")
  Call<BaseResponse<CourseListBean>> getLesson(@Body Map<String, Object> requestBodyMap);

  /**
   * 获取预览信息
   *
   * @param commonPreviewBean 实体类
   * @return 预览信息
   */
  @POST("teaching/reviewVideo/getReviewVideoByMeetingId")
  Call<BaseResponse<PreviewInfoBean>> getPreviewInfo(@Body PreviewInfoRequest commonPreviewBean);

  /**
   * Same endpoint as getLoginAndToken. Parameters go in the query string, and the reply is a bare
   * TokenBean without the BaseResponse envelope.
   */
  @POST("oauth/oauth/token")
  Call<TokenBean> updateToken(@QueryMap Map<String, Object> map);

  /**
   * 获取token
   *
   */
  @POST("oauth/oauth/token")
  Call<TokenBean> getLoginAndToken(@QueryMap Map<String, Object> map);


  /**
   * 获取会议信息
   *
   * @param serialNo 会议号
   * @return 会议信息
   */
  @GET("teaching/aiClass/getMeetingInfo")
  Call<BaseResponse<MeetingPwdBean>> getMeetingPwd(@Query("meetingNumber") String serialNo);

  @GET
  Call<BaseResponse<VersionBean>> checkVersion(@Url String url, @QueryMap Map<String, Object> map);

  /**
   * A PUT with no body: the map entries go in the query string.
   */
  @PUT("user/user/updateCurrentPassword")
  Call<BaseResponse<Boolean>> changePwd(@QueryMap HashMap<String,Object> map);

  @GET("teaching/conference/getMeetingStatus")
  Call<BaseResponse<ManagerDeviceBean>> getManagerClassList(@Query("meetingNumber")String serialNo);

  @Headers(value = { "Content-Type: application/json;charset=UTF-8" })
  @POST("teaching/conference/mute")
  Call<BaseResponse<Boolean>> mute(@Body MuteBean muteBean);

  /**
   * Unmuting uses PUT while muting uses POST, and only the POST versions declare the JSON
   * Content-Type header.
   */
  @PUT("teaching/conference/unmute")
  Call<BaseResponse<Boolean>> unMute(@Body MuteBean muteBean);

  @Headers(value = { "Content-Type: application/json;charset=UTF-8" })
  @POST("teaching/conference/muteAll")
  Call<BaseResponse<Boolean>> allMute(@Body Map<String, Object> map);

  @PUT("teaching/conference/unmuteAll")
  Call<BaseResponse<Boolean>> cancelAllMute(@Body Map<String, Object> map);

  /**
   * Takes no arguments; the request carries only what the interceptors add, such as the
   * Authorization header.
   */
  @GET("user/user/getUserInfo")
  Call<BaseResponse<UserInfo>> getUserInfo();

}
