/*
 * Gson adapter for Double fields that turns blank or "null" text into 0.0 and otherwise parses the
 * value as usual.
 */
package cn.com.beltalor.ailearn.network.retrofit.typeAdapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class DoubleDefaultAdapter implements JsonSerializer<Double>, JsonDeserializer<Double> {

    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // Values "" and "null" give 0.0. If getAsString itself throws, as it does for an
            // object or an array, this check is skipped and the parse below decides.
            if ("".equals(json.getAsString()) || "null".equals(json.getAsString())) {
                return 0.0;
            }
        } catch (Exception ignore) {
        }
        try {
            return json.getAsDouble();
        } catch (NumberFormatException e) {
            // Text that is not a number, such as "1.2x", surfaces as Gson's JsonSyntaxException.
            throw new JsonSyntaxException(e);
        }
    }
}
