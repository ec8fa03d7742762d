package results

import androidx.lifecycle.MutableLiveData

/**
 * What the privacy web page (WebViewActivity) has loaded so far: the number of resource requests
 * its page made (InterceptingWebViewClient counts them, off the main thread).
 */
class ResultHolder {
    val requestCount = MutableLiveData(0)

    /** Whether full-screen ads may load; PrivacyConsentObserver turns it off with consent. */
    val adLoadFullScreen = MutableLiveData(true)

    private var count = 0

    fun onRequestIntercepted() {
        val n = synchronized(this) { ++count }
        requestCount.postValue(n)
    }
}
