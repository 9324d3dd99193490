// Stand-in for JsBridge's JBCallback: a JS function passed to a native method; apply calls it back with the given values.
package com.apkfuns.jsbridge.module;

public interface JBCallback {
    void apply(Object... args);
}
