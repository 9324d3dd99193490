/*
 * Parses base-10 ints, returning a default (0 if none is given) for null, malformed or
 * out-of-range text.
 */
package app.util;

public class ParseUtils {
    public static int parseInt(String value){
        return parseInt(value,0);
    }
    public static int parseInt(String value,int defaultValue){
        try{
            return Integer.valueOf(value);
        }catch (Exception e){
            return defaultValue;
        }

    }
}
