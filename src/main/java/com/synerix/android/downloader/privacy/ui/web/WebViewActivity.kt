/*
 * Hosts a WebView that loads the URL passed in the "URL" intent extra and offers a close button.
 * The WebView gets its settings, a progress-reporting chrome client and InterceptingWebViewClient
 * before loadUrl runs, so the first load already uses them. Progress updates drive
 * WebViewModel.loadState, which the bound layout can observe.
 */
package com.synerix.android.downloader.privacy.ui.web

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.synerix.android.downloader.privacy.R
import android.webkit.WebChromeClient
import privacybinding.ActivityWebViewBinding
import app.webui.CloseActivityListener
import app.webui.InterceptingWebViewClient
import app.webui.WebViewModel

class WebViewActivity : AppCompatActivity() {

    private var binding: ActivityWebViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)
        binding?.lifecycleOwner = this
        binding?.viewModel = ViewModelProvider(this).get(WebViewModel::class.java)

        binding?.webView?.also {
            applyWebSettings(it)
            // Reports loading to the page's view model (true until the page reaches 100).
            it.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    binding?.viewModel?.loadState?.setValue(newProgress < 100)
                }
            }
            it.webViewClient = InterceptingWebViewClient()

            // With no "URL" extra nothing is loaded and the WebView stays blank.
            intent?.also { intent ->
                intent.getStringExtra("URL")?.also { url ->
                    it.loadUrl(url)
                }
            }
        }

        binding?.closeButton?.setOnClickListener(CloseActivityListener(this))
    }

    companion object {

        /**
         * JvmStatic lets Java callers invoke this as a static method on WebViewActivity, so other
         * screens can configure their own WebView with the same settings.
         */
        @JvmStatic
        fun applyWebSettings(webView: WebView) {
            val settings = webView.settings
            settings.allowFileAccessFromFileURLs = false
            settings.allowFileAccess = true
            settings.allowContentAccess = true
            settings.allowUniversalAccessFromFileURLs = false
            settings.setAppCacheEnabled(true)
            settings.javaScriptEnabled = true
            settings.databaseEnabled = true
            settings.domStorageEnabled = true
            settings.mediaPlaybackRequiresUserGesture = true
            settings.useWideViewPort = false
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
    }

}
