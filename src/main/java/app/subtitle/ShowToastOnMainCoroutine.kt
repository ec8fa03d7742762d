/*
 * Runs the failure toast on the main dispatcher, so callers in background scopes can use it
 * directly.
 */
package app.subtitle

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowToastOnMainCoroutine(private val context: Context) {
    public suspend operator fun invoke(){
        withContext(Dispatchers.Main){
            ShowToastCoroutine(context).invoke()
        }
    }
}
