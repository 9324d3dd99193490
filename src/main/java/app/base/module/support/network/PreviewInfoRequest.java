/*
 * A single public, mutable meetingId field, null until a caller sets it.
 */
package app.base.module.support.network;

/**
 * 预览信息请求体：按会议号查询回放
 */
public class PreviewInfoRequest {

    public String meetingId;
}
