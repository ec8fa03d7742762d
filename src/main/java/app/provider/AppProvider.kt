package app.provider

import android.app.Application
import app.core.AppHolder

/**
 * The application and its assets for the browser's web client.
 */
object AppProvider {
    @JvmStatic
    val app: Application
        get() = AppHolder.getApp()

    /** The text of the asset script [name], or null when it cannot be read. */
    @JvmStatic
    fun readAssetScript(name: String): String? = try {
        app.assets.open(name).bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        null
    }
}
