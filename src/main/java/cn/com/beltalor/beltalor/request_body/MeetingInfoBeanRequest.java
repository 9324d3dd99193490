/*
 * Pairs a numeric lesson id, zero by default, with a meeting id string.
 */
package cn.com.beltalor.beltalor.request_body;

public class MeetingInfoBeanRequest {
    public long lessonId;
    public String meetingId;
}
