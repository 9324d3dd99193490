/*
 * Turns a response body into the BaseResponse subtype given by type, using the Gson instance
 * passed in.
 */
package cn.com.beltalor.ailearn.network.retrofit.common;

import cn.com.beltalor.beltalor.http.BaseResponse;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * <pre>
 *     desc  : 对后台返回的Json数据进行转换
 * </pre>
 */
public class CommonGsonResponseBodyConverter<T extends BaseResponse>
    implements Converter<ResponseBody, T> {
  public final Type type;
  public final Gson gson;

  public CommonGsonResponseBodyConverter(Gson gson, Type type) {
    this.gson = gson;
    this.type = type;
  }

  @Override
  public T convert(ResponseBody body) throws IOException {
    // string() reads the whole body into memory and closes it, so the stream cannot be read again.
    String json = body.string();
    try {
      return gson.fromJson(json, this.type);
    } catch (Exception e) {
      e.printStackTrace();
      return gson.fromJson(json, this.type);
    }
  }
}
