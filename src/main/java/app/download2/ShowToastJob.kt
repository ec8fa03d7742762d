/*
 * Shows a short-duration toast whose text comes from a fixed string resource id, using the
 * application context held by NovaDownloader.
 */
package app.download2

import android.widget.Toast
import com.synerix.android.downloader.NovaDownloader
import kotlinx.coroutines.CoroutineScope

class ShowToastJob() {
    operator fun invoke(coroutineScope: CoroutineScope) {
        val toast = Toast.makeText(NovaDownloader.applicationContext, 2132017309, Toast.LENGTH_SHORT)
        toast.show()
    }
}
