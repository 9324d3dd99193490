// Stand-in for JsBridge (pengwei1024): injects window.<protocol> with the default module's @JSBridgeMethod methods; a page call arrives as prompt("<protocol>:{method,args}") and runs that method, JS function arguments becoming JBCallbacks.
package com.apkfuns.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsStaticModule;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, which lets several modules be registered, this stub puts only the default
 * module's methods on window.<protocol>.
 */
public final class JsBridge {
    private final String protocol;
    private final JsStaticModule module;
    private final Handler main = new Handler(Looper.getMainLooper());
    private WebView webView;

    private JsBridge(String protocol, JsStaticModule module) {
        this.protocol = protocol;
        this.module = module;
    }

    public static JsBridge loadModule() {
        JsBridgeConfig config = JsBridgeConfig.getSetting();
        try {
            return new JsBridge(config.protocol, config.defaultModule == null ? null : config.defaultModule.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + config.defaultModule, e);
        }
    }

    private List<Method> methods() {
        List<Method> list = new ArrayList<>();
        if (module != null) {
            for (Method m : module.getClass().getMethods()) {
                if (m.isAnnotationPresent(JSBridgeMethod.class)) {
                    list.add(m);
                }
            }
        }
        return list;
    }

    /** Call when the page has loaded. */
    public void injectJs(WebView webView) {
        this.webView = webView;
        JSONArray names = new JSONArray();
        for (Method m : methods()) {
            names.put(m.getName());
        }
        String p = protocol;
        webView.evaluateJavascript("(function(){if(window." + p + ")return;var cbs={},n=0,b={__cb:function(id,a){var f=cbs[id];if(f)f.apply(null,a);}};"
                + names + ".forEach(function(m){b[m]=function(){var a=[];for(var i=0;i<arguments.length;i++){var v=arguments[i];"
                + "if(typeof v=='function'){var id='cb'+(n++);cbs[id]=v;a.push({__cb:id});}else a.push(v);}"
                + "return prompt('" + p + ":'+JSON.stringify({method:m,args:a}));};});window." + p + "=b;})();", null);
    }

    /** From WebChromeClient.onJsPrompt: true when the prompt was a bridge call (then answered). */
    public boolean callJsPrompt(String message, JsPromptResult result) {
        if (message == null || !message.startsWith(protocol + ":")) {
            return false;
        }
        try {
            JSONObject call = new JSONObject(message.substring(protocol.length() + 1));
            JSONArray args = call.optJSONArray("args");
            for (Method m : methods()) {
                Class<?>[] types = m.getParameterTypes();
                if (m.getName().equals(call.getString("method"))) {
                    Object[] values = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        Object arg = args == null || i >= args.length() || args.isNull(i) ? null : args.get(i);
                        values[i] = convert(types[i], arg);
                    }
                    Object ret = m.invoke(module, values);
                    result.confirm(ret == null ? "" : String.valueOf(ret));
                    return true;
                }
            }
            result.confirm("");
        } catch (JSONException | ReflectiveOperationException e) {
            result.confirm("");
        }
        return true;
    }

    /**
     * Only String, int, long, double and their boxed forms are converted here, and other parameter
     * types get the parsed JSON value as it is, whereas the library also offers its own map and
     * array types; a missing or null argument gives 0 or false for the primitives handled here.
     */
    private Object convert(Class<?> type, Object arg) {
        if (type == JBCallback.class) {
            String id = arg instanceof JSONObject ? ((JSONObject) arg).optString("__cb") : null;
            return (JBCallback) values -> {
                if (id != null && webView != null) {
                    String js = "window." + protocol + ".__cb('" + id + "'," + new JSONArray(java.util.Arrays.asList(values)) + ")";
                    main.post(() -> webView.evaluateJavascript(js, null));
                }
            };
        }
        if (arg == null) {
            return type == int.class || type == long.class || type == double.class ? 0 : type == boolean.class ? false : null;
        }
        if (type == String.class) {
            return String.valueOf(arg);
        }
        if (type == int.class || type == Integer.class) {
            return ((Number) arg).intValue();
        }
        if (type == long.class || type == Long.class) {
            return ((Number) arg).longValue();
        }
        if (type == double.class || type == Double.class) {
            return ((Number) arg).doubleValue();
        }
        return arg;
    }

    public void release() {
        webView = null;
    }
}
