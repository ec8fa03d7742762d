/*
 * Exposes the app's private "purchase_preferences" SharedPreferences and looks them up from the
 * Application on every read.
 */
package purchase.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * Khu vực lưu SharedPreferences
 */
class PurchasePrefs(val app: Application) {

    val preferences: SharedPreferences
        get() = app.getSharedPreferences(
            "purchase_preferences",
            Context.MODE_PRIVATE
        )
}
