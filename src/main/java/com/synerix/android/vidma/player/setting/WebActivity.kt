/*
 * Shows a web page in a WebView, taking the toolbar title and URL from the extras extra_web_title
 * and extra_web_url. onCreate closes the screen on a missing or blank extra, sets up the layout
 * and then calls loadWebPage. If the layout cannot be created, it hands the URL to an external
 * viewer and closes. onNewIntent reuses the open page and reloads only when the URL changes.
 */
package com.synerix.android.vidma.player.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.media2.BaseActivity
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isGone
import app.ui.binding.WebPageBinding
import androidx.databinding.DataBindingUtil
import com.synerix.android.vidma.player.R

class WebActivity : BaseActivity() {
    companion object {
        const val INITIAL_VALUE = 0
    }
    /**
     * Set only when the layout is created; each path that fails before that point finishes the
     * activity and returns.
     */
    lateinit var binding: WebPageBinding
    var webTitle: String? = null
    var url: String? = null

    /**
     * Enables JavaScript and installs a new client on every call. The loading bar is shown before
     * loadUrl and hidden in onPageFinished. url!! relies on each caller having already rejected a
     * null or blank URL.
     */
    fun loadWebPage() {
        binding.webView.settings.javaScriptEnabled = true
        // MultiWebViewClient's kind INITIAL_VALUE: a plain client that hides the loading bar once the page is done.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.loadingBar.isGone = true
            }
        }
        binding.loadingBar.setVisibility(View.VISIBLE)
        binding.webView.loadUrl(url!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webTitle = intent?.getStringExtra("extra_web_title")
        url = intent?.getStringExtra("extra_web_url")
        // Both extras are required; if either is missing or blank, the activity closes before any
        // layout is set.
        if (webTitle.isNullOrBlank() || url.isNullOrBlank()) {
            finish()
            return
        }
        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_web)
            binding.toolbar.title = webTitle
            binding.toolbar.setNavigationOnClickListener {
                finish()
            }
        } catch (e: Throwable) {
            // Fall back to an external browser when the page layout cannot be created
            runCatching {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            finish()
            return
        }
        loadWebPage()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val title = intent?.getStringExtra("extra_web_title")
        val url = intent?.getStringExtra("extra_web_url")
        if (title.isNullOrBlank() || url.isNullOrBlank()) {
            return
        }
        // Title and URL are compared separately, so an intent with the same URL and a new title
        // only renames the toolbar and does not reload the page.
        if (title != this.webTitle) {
            this.webTitle = title
            binding.toolbar.title = title
        }
        if (url != this.url) {
            this.url = url
            loadWebPage()
        }
    }
}
