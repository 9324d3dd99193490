// Stand-in for JsBridge's @JSBridgeMethod: marks a module method that pages may call.
package com.apkfuns.jsbridge.module;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSBridgeMethod {
}
