/*
 * Holds the state of one of three helpers, chosen by the constructor that builds it: writing a
 * response body into the HTTP disk cache, running one HTTP exchange over a call and codec, or
 * linking a TabLayout to a ViewPager2. The shared fields key, src, token and callback are cast
 * back to that role's types, so each method works only on an instance built by the matching
 * constructor. existing is the shared one-way flag: write finished, mediator attached, or exchange
 * failed.
 */
package app.billing

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.state.ItemsListener
import app.billing2.BillingConfigManager
import cache.DiskCacheEditor
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.android.material.tabs.TabLayout
import http.CacheBodySink
import http.ExchangeLocator
import http.HttpCache
import http.HttpCall
import http.HttpCodec
import http.HttpConnection
import http.HttpResponse
import http.HttpResponseBody
import http.HttpResponseBuilder
import http.HttpUtil
import http.ResponseBodySource
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import network.PurchaseApiProvider
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.StreamResetException
import stream.ByteSink
import stream.StreamUtils
import tabs.PagerTabSelectedListener
import tabs.TabConfigurator
import tabs.TabPageChangeCallback
import java.io.IOException

// The fields are shared by several roles (purchase restore, cache write,

// Library internals merged into PurchaseHandler (okhttp Cache/Exchange, Material
// TabLayoutMediator): not built, the served libraries are used. Moved here unchanged from
// PurchaseHandler.kt, which keeps the purchase-restore role.


    constructor(cache: HttpCache, editor: DiskCacheEditor) {
        // Cache role: callback is the cache and also the lock, key is the editor, src is the
        // editor's sink for entry index 1, and token wraps that sink in a CacheBodySink.
        callback = cache
        key = editor
        val sink = editor.newSink(1)
        src = sink
        token = CacheBodySink(cache, this, sink)
    }

    /**
     * Exchange role: callback is taken from codec.connection(), the connection that recordFailure
     * later locks.
     */
    constructor(call: HttpCall, finder: ExchangeLocator, codec: HttpCodec) {
        key = call
        src = finder
        token = codec
        callback = codec.connection()
    }

    /**
     * Mediator role: callback stays unset until attach reads the pager's adapter into it.
     */
    constructor(tabLayout: TabLayout, viewPager: ViewPager2, configurator: TabConfigurator) {
        key = tabLayout
        src = viewPager
        token = configurator
    }

    /**
     * The flag is tested and set under the cache's lock, so only the first call closes the sink
     * and aborts the editor. A second call returns at once; an IOException from abort is dropped.
     */
    fun cancelCacheWrite() {
        synchronized(callback as HttpCache) {
            if (existing) {
                return
            }
            existing = true
        }
        HttpUtil.closeQuietly(src as ByteSink)
        try {
            (key as DiskCacheEditor).abort()
        } catch (e: IOException) {
        }
    }

    /**
     * Throws on a second attach. existing is set only after the adapter check passes, so an attach
     * that fails for a missing adapter can be repeated later.
     */
    fun attach() {
        if (existing) {
            throw IllegalStateException("TabLayoutMediator is already attached")
        }
        val viewPager = src as ViewPager2
        callback = viewPager.adapter
        if (callback == null) {
            throw IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter")
        }
        existing = true
        val tabLayout = key as TabLayout
        val pageCallback = TabPageChangeCallback(tabLayout)
        (viewPager.c.b as ArrayList<Any?>).add(pageCallback)
        val tabListener = PagerTabSelectedListener(viewPager, 1)
        val listeners = tabLayout.K
        if (!listeners.contains(tabListener)) {
            listeners.add(tabListener)
        }
        val tabs = key as TabLayout
        tabs.i()
        val adapter = callback as RecyclerView.Adapter<*>?
        if (adapter != null) {
            val itemCount = adapter.itemCount
            // Builds one tab per adapter item and hands each to the configurator with its
            // position.
            for (position in 0 until itemCount) {
                val tab = tabs.g()
                (token as TabConfigurator).configureTab(tab, position)
                tabs.a(tab, false)
            }
            if (itemCount > 0) {
                // Clamps the pager position to the last tab: currentItem 5 with 3 tabs gives
                // min(5, 2) = 2. That tab is selected only when it is not already selected.
                val lastIndex = tabs.tabCount - 1
                val min = Math.min((src as ViewPager2).currentItem, lastIndex)
                if (min != tabs.selectedTabPosition) {
                    tabs.j(tabs.f(min), true)
                }
            }
        }
        tabLayout.l(viewPager.currentItem, 0.0f, true, true, true)
    }

    /**
     * The failure is recorded before the call is told the message is done, so connection state is
     * updated first; the call's messageDone picks the exception returned.
     */
    fun completeBody(responseDone: Boolean, requestDone: Boolean, e: IOException?): IOException? {
        if (e != null) {
            recordFailure(e)
        }
        val call = key as HttpCall
        return call.messageDone(this, requestDone, responseDone, e)
    }

    /**
     * Content type comes from the response header and the length from the codec. Any IOException
     * is recorded, then rethrown.
     */
    @Throws(IOException::class)
    fun openBody(response: HttpResponse): HttpResponseBody {
        val codec = token as HttpCodec
        try {
            val contentType = response.header("Content-Type")
            val contentLength = codec.reportedContentLength(response)
            val rawSource = codec.openResponseBodySource(response)
            val source = ResponseBodySource(this, rawSource, contentLength)
            return HttpResponseBody(contentType, contentLength, StreamUtils.buffer(source), 1)
        } catch (e: IOException) {
            recordFailure(e)
            throw e
        }
    }

    @Throws(IOException::class)
    fun readHeaders(expectContinue: Boolean): HttpResponseBuilder? {
        try {
            val builder = (token as HttpCodec).readResponseHeaders(expectContinue)
            // Links the builder to this exchange; a null builder is passed back unchanged.
            if (builder != null) {
                builder.exchange = this
            }
            return builder
        } catch (e: IOException) {
            recordFailure(e)
            throw e
        }
    }

    /**
     * Marks the exchange failed and reports the error to the locator before touching the
     * connection's counters under its lock.
     */
    fun recordFailure(e: IOException) {
        existing = true
        (src as ExchangeLocator).trackFailure(e)
        val connection = (token as HttpCodec).connection()
        val call = key as HttpCall
        synchronized(connection) {
            if (e is StreamResetException) {
                // Code 8 is tolerated once: refusedStreamCount going 0→1 changes nothing, and 1→2
                // stops new exchanges and counts a route failure. Code 9 on a canceled call leaves
                // the connection usable.
                if (e.a == 8) {
                    if (++connection.refusedStreamCount > 1) {
                        connection.noNewExchanges = true
                        connection.routeFailureCount++
                    }
                } else if (e.a != 9 || !call.canceled) {
                    connection.noNewExchanges = true
                    connection.routeFailureCount++
                }
            } else if (connection.http2Connection == null || e is ConnectionShutdownException) {
                connection.noNewExchanges = true
                if (connection.successCount == 0) {
                    HttpConnection.connectFailed(call.client, connection.route, e)
                    connection.routeFailureCount++
                }
            }
        }
    }


// From onItemsLoaded: two obfuscated statics reset before the restore (not resolved):
        com.bumptech.glide.f_2.a_4 = 0L
        com.bumptech.glide.f_2.b = ""
