// Stand-in for JsBridge's JsStaticModule: a module whose @JSBridgeMethod methods sit directly on the page's bridge object.
package com.apkfuns.jsbridge.module;

public abstract class JsStaticModule {
}
