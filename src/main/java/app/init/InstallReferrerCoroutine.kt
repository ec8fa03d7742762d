/*
 * Reads the install referrer on the Default dispatcher; if a value comes back it is stored in the
 * config settings and in the purchase preferences under app_install_referrer, then the referrer
 * client is closed. Any failure while reading yields null and skips all of this.
 */
package app.init

import com.android.installreferrer.api.InstallReferrerClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InstallReferrerCoroutine(private val installer: InstallReferrerClient) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val invoke: String? = withContext(Dispatchers.Default) { runCatching { installer.installReferrer.installReferrer }.getOrNull() }
        if (invoke != null) {
            val referrer = invoke
            AppState.configSettings.installReferrer = referrer
            AppState.preferences.preferences.edit().putString("app_install_referrer", referrer).apply()

            // Close the referrer client once the value is stored (the served client unbinds itself)
            installer.endConnection()
        }
    }

}
