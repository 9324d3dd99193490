/*
 * Holds a remote participant as a prefix and a remote type joined into one "prefix@type" string,
 * and can go either way. The string constructor splits with the shared "@" pattern; the two-part
 * constructor builds the string with generateUri, so all three fields agree.
 */
package com.valvirex.module.call.data;

import java.util.regex.Pattern;

/**
 * 远端参会者
 */
public final class RemoteUri {

    public static final Pattern PATTERN;
    public static final String SEPARATOR = "@";
    static {
        PATTERN = Pattern.compile(SEPARATOR);
    }
    public final String uri;
    public final String prefix;
    public final String remoteType;

    /**
     * Only the first two parts are used, so "a@b@c" gives prefix "a" and type "b". An input with
     * no "@", or with nothing after it, such as "abc@", splits into one part, and reading ss[1]
     * then throws ArrayIndexOutOfBoundsException.
     */
    public RemoteUri(String uri) {
        String[] ss = slpit(uri);
        this.uri = uri;
        this.prefix = ss[0];
        this.remoteType = ss[1];
    }

    public RemoteUri(String prefix, String remoteType) {
        this.prefix = prefix;
        this.remoteType = remoteType;
        this.uri = generateUri(prefix, remoteType);
    }

    public static String generateUri(String prefix, String remoteType) {
        return new StringBuilder()
            .append(prefix)
            .append(SEPARATOR)
            .append(remoteType)
            .toString();
    }

    /**
     * Same format as the String overload, with the numeric id as prefix: 42 and "x" give "42@x".
     */
    public static String generateUri(long id, String remoteType) {
        return new StringBuilder()
            .append(id)
            .append(SEPARATOR)
            .append(remoteType)
            .toString();
    }

    public static String[] slpit(String uri) {
        return PATTERN.split(uri);
    }

    public String getUri() {
        return uri;
    }
}
