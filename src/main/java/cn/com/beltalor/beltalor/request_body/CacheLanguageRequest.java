/*
 * Holds a single public language string, null until assigned, with no logic.
 */
package cn.com.beltalor.beltalor.request_body;

public class CacheLanguageRequest {
    public String language;
}
