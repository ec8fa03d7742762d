/*
 * Runs one of two actions for a BrowserWebView, chosen by tag. With tag 0 it posts a page refresh
 * when lazyValue is true and returns Unit. With any other tag it returns a selectLabel log line
 * naming the view.
 */
package app.web.parent;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import kotlin.Unit;

import com.synerix.android.vidma.player.App;

import app.core.AppHolder;

import free.video.downloader.converter.music.web.webview.WebViewGroup;

import functions.Action0;

public final class WebViewLogLambda implements Action0 {
    public final int tag;

    public final BrowserWebView viewModel;
    public WebViewLogLambda(final BrowserWebView tVM, final int i) {
        this.tag = i;
        this.viewModel = tVM;
    }

    @Override
    public final Object invoke() {
        Unit loopFlag;
        switch (this.tag) {
            case 0:
                loopFlag = Unit.INSTANCE;
                // When lazyValue is false nothing is posted and Unit is still returned; a null
                // value would throw while unboxing.
                if ((Boolean)viewModel.lazyValue.getValue()) {
                    App instance = App.instance;
                    Application app = AppHolder.getApp();
                    // The page cache is refreshed on the main thread, where the web view lives.
                    viewModel.post(() -> viewModel.refreshPage(false));
                }
                return loopFlag;

            default:
                MutableLiveData privateBrowserOpen = WebViewGroup.privateBrowserOpen;
                return "WebParentTag:: selectLabel: curWebView: " + viewModel;
        }
    }
}
