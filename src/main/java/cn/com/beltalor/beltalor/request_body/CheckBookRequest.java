/*
 * Carries one public book identifier string, null until assigned, with no behavior.
 */
package cn.com.beltalor.beltalor.request_body;

public class CheckBookRequest {
    public String bookUuid;
}
