package app.init

import com.bumptech.glide.e_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import referrer.InstallReferrerHolder

internal class InstallReferrerCoroutine(private val installer: InstallReferrerHolder) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Fetched off the main thread. On null nothing is stored and the holder is left open.
        val invoke: String? = withContext(Dispatchers.Default, ReferrerRequest(installer))
        if (invoke != null) {
            val referrer = invoke
            AppState.configSettings.installReferrer = referrer
            AppState.preferences.preferences.edit().putString("app_install_referrer", referrer).apply()

            // Close the referrer client once the value is stored
            val holder = installer
            // Status is set to 3 before unbinding. Connection and client are nulled so a later
            // pass skips the unbind.
            holder.status = 3
            val connection = holder.connection
            if (connection != null) {
                val context = holder.context
                e_2.x("Unbinding from service.")
                context.unbindService(connection)
                holder.connection = null
            }

            holder.client = null
        }
    }

}
