/*
 * A Retrofit converter factory that claims every response type and hands each one to
 * CommonGsonResponseBodyConverter with the shared Gson. It builds request bodies with the stock
 * Gson converter on the same instance. Because responseBodyConverter never returns null, factories
 * added after this one are not consulted for responses.
 */
package cn.com.beltalor.ailearn.network.retrofit.common;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 返回体交给 CommonGsonResponseBodyConverter，请求体按 Gson 转 json
 */
public class CommonGsonConvertFactory extends Converter.Factory {

    public final Gson gson;

    public CommonGsonConvertFactory(Gson gson) {
        this.gson = gson;
    }

    public static CommonGsonConvertFactory create(Gson gson) {
        return new CommonGsonConvertFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new CommonGsonResponseBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Delegating to the stock converter writes request JSON with the same Gson, and so the
        // same registered adapters, that responses are read with.
        return GsonConverterFactory.create(gson).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
