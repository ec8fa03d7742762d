package app.home.ui

import ads.AdManager
import com.synerix.android.appcontext.AppContextHolder
import java.util.Collections

/**
 * One-time start-up steps of the home screen: a key's setup runs once per process, and the ad
 * platform is initialized once.
 */
object InitGuard {
    @JvmField
    val initializedKeys: MutableSet<String> = Collections.synchronizedSet(HashSet())

    @Volatile
    private var adsInitialized = false

    /** True when [key]'s setup already ran; the first call for a key marks it as run. */
    @JvmStatic
    fun isInitialized(key: String): Boolean = !initializedKeys.add(key)

    /** Initializes the ad platform (AdMob) unless that was done before. */
    @JvmStatic
    fun initializeAdsPlatformIfNeeded() {
        if (adsInitialized) return
        val context = AppContextHolder.appContext ?: return
        adsInitialized = true
        AdManager.initializeAds(context, linkedSetOf("admob"))
    }
}
