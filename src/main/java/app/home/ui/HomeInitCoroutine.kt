/*
 * Starts network monitoring for HomeActivity. While InitGuard reports the HomeActivity key as
 * uninitialized and the activity is still alive, it initializes the ads platform on the IO
 * dispatcher.
 */
package app.home.ui

import androidx.lifecycle.Observer
import app.tls.AppHelper
import com.synerix.android.vidma.player.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import net.ixrino.NetworkMonitor

suspend fun CoroutineScope.homeInit(activity: HomeActivity) {
    NetworkMonitor.getInstance(activity.applicationContext)
    // observeForever with an empty observer keeps the wifi LiveData active, independent of any
    // lifecycle owner.
    NetworkMonitor.instance?.wifi?.observeForever(
        Observer<Boolean> { }
    )

    if (!InitGuard.isInitialized("HomeActivity")) {
        if (AppHelper.isActivityGone(activity)) return
        launch(Dispatchers.IO) {
            InitGuard.initializeAdsPlatformIfNeeded()
        }
    }
}
