/*
 * Stand-in for wendu.webviewjavascriptbridge.WVJBWebView (the WebViewJavascriptBridge library for
 * Android), which no served repository holds. It is a small working bridge with only what the web
 * tabs use: the page calls window.WVJBInterface.call(handlerName, jsonData, callbackName), the
 * handler registered under that name runs on the main thread, and its response reaches the page
 * through evaluateJavascript as callbackName("<response>").
 */
package wendu.webviewjavascriptbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.HashMap;
import java.util.Map;

public class WVJBWebView extends WebView {

    public interface WVJBResponseCallback<T> {
        void onResult(T data);
    }

    public interface WVJBHandler<T, R> {
        void handler(T data, WVJBResponseCallback<R> callback);
    }

    private final Map<String, WVJBHandler<Object, Object>> handlers = new HashMap<>();

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new BridgeInterface(), "WVJBInterface");
    }

    @SuppressWarnings("unchecked")
    public <T, R> void registerHandler(String handlerName, WVJBHandler<T, R> handler) {
        handlers.put(handlerName, (WVJBHandler<Object, Object>) (WVJBHandler<?, ?>) handler);
    }

    /** The page's entry: calls the handler registered under handlerName. */
    public final class BridgeInterface {
        @JavascriptInterface
        public void call(String handlerName, String data, String callbackName) throws JSONException {
            Object value = data == null || data.isEmpty() ? null : new JSONTokener(data).nextValue();
            post(() -> {
                WVJBHandler<Object, Object> handler = handlers.get(handlerName);
                if (handler != null) {
                    handler.handler(value, response -> respond(callbackName, response));
                }
            });
        }
    }

    private void respond(String callbackName, Object response) {
        if (callbackName == null || callbackName.isEmpty()) {
            return;
        }
        String script = callbackName + "(" + JSONObject.quote(String.valueOf(response)) + ")";
        post(() -> evaluateJavascript(script, null));
    }
}
