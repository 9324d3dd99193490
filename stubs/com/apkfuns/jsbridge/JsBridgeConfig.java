// Stand-in for JsBridge's JsBridgeConfig: the bridge object's name (protocol) in the page and the default module class.
package com.apkfuns.jsbridge;

import com.apkfuns.jsbridge.module.JsStaticModule;

public final class JsBridgeConfig {
    private static final JsBridgeConfig setting = new JsBridgeConfig();
    String protocol = "JsBridge";
    Class<? extends JsStaticModule> defaultModule;

    private JsBridgeConfig() {
    }

    public static JsBridgeConfig getSetting() {
        return setting;
    }

    public JsBridgeConfig setProtocol(String protocol) {
        this.protocol = protocol;
        return this;
    }

    public JsBridgeConfig registerDefaultModule(Class<? extends JsStaticModule> module) {
        defaultModule = module;
        return this;
    }
}
