/*
 * Shows the short failed-to-load toast. runCatching swallows any exception from building or
 * showing it, so the caller never sees a failure.
 */
package app.subtitle

import android.content.Context
import android.widget.Toast
import com.synerix.android.vidma.player.R

class ShowToastCoroutine(private val context: Context)  {
    public suspend operator fun invoke() {
        runCatching {
            val toast =
                Toast.makeText(context, R.string.failed_to_load_local_file, Toast.LENGTH_SHORT)
            toast.show()
        }
    }
}
