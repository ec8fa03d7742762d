package app.script

import com.synerix.android.appcontext.AppContextHolder

/**
 * Reads the JavaScript the app injects into its web pages from the app's assets (e.g.
 * "detect_fb_login.js"), as UTF-8 text. Throws when the asset is missing; callers treat that as
 * "no script".
 */
object ScriptLoader {
    @JvmStatic
    fun load(name: String): String =
        AppContextHolder.appContext!!.assets.open(name).bufferedReader(Charsets.UTF_8).use { it.readText() }
}
