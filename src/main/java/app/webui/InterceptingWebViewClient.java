/*
 * WebViewClient that keeps default resource loading. It signals AppContext's result holder each
 * time the WebView offers a request for interception, which WebView does off the main thread.
 */
package app.webui;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.lazy.AppContext;

import results.ResultHolder;

public final class InterceptingWebViewClient extends WebViewClient {
    // Notifies the shared result holder on every request before loading it normally.
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        ((ResultHolder) AppContext.resultHolder.getValue()).onRequestIntercepted();
        // The default implementation returns null, telling the WebView to fetch the resource
        // itself.
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }
}
