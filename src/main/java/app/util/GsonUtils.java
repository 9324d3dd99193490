/*
 * JSON conversion through one shared Gson instance created when the class loads, while list
 * parsing builds a fresh Gson per call.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtils {

    public static Gson gson = null;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    public static <T> T fromJson(String str, Class<T> clz) {
        return gson != null ? gson.fromJson(str, clz) : null;
    }

    public static <T> List<T> fromJsonList(String strJson, Class<T> cls) {

        Gson gson = new Gson();

        List<T> list = new ArrayList<T>();
        // Throws IllegalStateException if the top-level JSON is not an array; each element is
        // converted into cls on its own.
        JsonArray array = new JsonParser().parse(strJson).getAsJsonArray();
        for (final JsonElement elem : array) {
            list.add(gson.fromJson(elem, cls));
        }
        return list;
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }


}
