/*
 * Lets page JavaScript call Java handlers by name and get a string answer back. BRIDGE_JS, loaded
 * after each page finishes, defines WebViewJavascriptBridge.callHandler, which stores an optional
 * callback under an id and invokes call. call runs the named handler on the main thread, and that
 * handler's CallBackFunction replies by evaluating _onResponse with the same id. A name with no
 * registered handler is ignored.
 */
package com.quanevan.qingshuo.widget.web.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Web view whose page calls native handlers by name through window.WebViewJavascriptBridge
 * (callHandler(name, data, callback)); BridgeWebViewClient installs the page side on each load.
 */
public class BridgeWebView extends WebView {
    /**
     * The early return keeps a second injection into the same page from resetting the callback
     * table or counter. Ids count up as cb_1, cb_2, and non-string data is JSON-stringified, with
     * a missing value sent as an empty JSON string. The ready event lets page code wait until the
     * bridge exists.
     */
    static final String BRIDGE_JS = "javascript:(function(){if(window.WebViewJavascriptBridge)return;var cbs={},n=0;"
            + "window.WebViewJavascriptBridge={callHandler:function(h,d,cb){var id='';if(cb){id='cb_'+(++n);cbs[id]=cb;}"
            + "__nativeBridge.call(h,typeof d==='string'?d:JSON.stringify(d||''),id);},"
            + "_onResponse:function(id,d){var cb=cbs[id];if(cb){delete cbs[id];cb(d);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})()";

    /**
     * One handler per name; a later registerHandler for the same name replaces the earlier one,
     * and null handlers are never stored.
     */
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    /**
     * Posting through this handler makes both the handlers and the loadUrl reply run on the main
     * thread, whatever thread the page call arrives on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // Exposes the @JavascriptInterface method call under the name that BRIDGE_JS invokes as
        // __nativeBridge.call.
        addJavascriptInterface(this, "__nativeBridge");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String name, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(name, handler);
        }
    }

    @JavascriptInterface
    public void call(final String name, final String data, final String callbackId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BridgeHandler handler = handlers.get(name);
                // An unknown name drops the call, so the page's stored callback is never invoked
                // or removed.
                if (handler == null) return;
                handler.handler(data, new CallBackFunction() {
                    @Override
                    public void onCallBack(String response) {
                        // An empty id means the page passed no callback, so there is nothing to
                        // answer.
                        if (callbackId == null || callbackId.isEmpty()) return;
                        // JSONObject.quote turns the response into an escaped JavaScript string
                        // literal, so quotes and newlines stay inside it; a null response is sent
                        // as an empty string.
                        loadUrl("javascript:WebViewJavascriptBridge._onResponse('" + callbackId + "',"
                                + JSONObject.quote(response == null ? "" : response) + ")");
                    }
                });
            }
        });
    }
}
