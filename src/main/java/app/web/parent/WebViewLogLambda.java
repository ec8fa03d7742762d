package app.web.parent;

import androidx.lifecycle.K_2;

import app.store.keys.CoroutineLauncher;

import app.util2.Unit;

import com.synerix.android.vidma.player.App;

import core.AppHolder;

import free.video.downloader.converter.music.web.webview.WebViewGroup;

import functions.Action0;

/**
 * Action chosen by tag. Tag 0 starts a page refresh on the app scope when lazyValue is true. Any
 * other tag returns a log message naming the view model.
 */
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
                // The value is unboxed here, so a null would throw.
                if ((Boolean)viewModel.lazyValue.getValue()) {
                    App instance = App.instance;
                    App app = AppHolder.getApp();
                    ClearLoadingCoroutine clearLoadingCoroutine = new ClearLoadingCoroutine(viewModel, null);
                    CoroutineLauncher.launch(app.scope, null, clearLoadingCoroutine, 3);
                }
                return loopFlag;

            default:
                K_2 privateBrowserOpen = WebViewGroup.privateBrowserOpen;
                return "WebParentTag:: selectLabel: curWebView: " + viewModel;
        }
    }
}
