/*
 * Builds one shared Gson on the first getGson call and returns that same instance afterwards. Each
 * adapter is registered for both the boxed and the primitive type because Gson matches registered
 * adapters by exact type, so Integer alone would miss int fields.
 */
package app.network.retrofit.gson;

import cn.com.beltalor.ailearn.network.retrofit.typeAdapter.DoubleDefaultAdapter;
import cn.com.beltalor.ailearn.network.retrofit.typeAdapter.IntegerDefaultAdapter;
import cn.com.beltalor.ailearn.network.retrofit.typeAdapter.LongDefaultAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 全局 Gson：数字字段遇到 "" 或 "null" 时按 0 解析
 */
public class GsonHolder {

    /**
     * Public and non-final, so any code can replace it or set it to null; getGson builds a new one
     * only while it is null.
     */
    public static Gson gson;

    /**
     * synchronized stops two threads from each building a Gson on first use.
     */
    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(Integer.class, new IntegerDefaultAdapter())
                    .registerTypeAdapter(int.class, new IntegerDefaultAdapter())
                    .registerTypeAdapter(Double.class, new DoubleDefaultAdapter())
                    .registerTypeAdapter(double.class, new DoubleDefaultAdapter())
                    .registerTypeAdapter(Long.class, new LongDefaultAdapter())
                    .registerTypeAdapter(long.class, new LongDefaultAdapter())
                    .create();
        }
        return gson;
    }
}
