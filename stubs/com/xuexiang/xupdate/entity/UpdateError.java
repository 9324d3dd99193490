// Stand-in for XUpdate's UpdateError: why a version check or download failed (2004 = no new version).
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {
    public static final int CHECK_NET_REQUEST = 2000;
    public static final int CHECK_NO_NEW_VERSION = 2004;
    public static final int CHECK_PARSE = 2006;
    public static final int CHECK_IGNORED_VERSION = 2007;
    public static final int DOWNLOAD_FAILED = 4000;

    private final int code;

    public UpdateError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
