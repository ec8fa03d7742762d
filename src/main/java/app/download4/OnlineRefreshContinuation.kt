/*
 * Runs as a coroutine body that subscribes to all stored bookmarks through the DAO's observable
 * query. The subscription is bound to the fragment's view lifecycle, so it ends when the view is
 * destroyed. Each emitted value reaches the view model through an ObserverAdapter wrapping a
 * DispatchCallback.
 */
package app.download4

import android.util.Log
import database.DatabaseProvider
import app.ui.callback.DispatchCallback
import app.ui.callback.ObserverAdapter
import app.util3.AppHelpers
import kotlinx.coroutines.CoroutineScope

/** Starts observing the stored download records for the fragment's view lifecycle. */
class OnlineRefreshContinuation(
    val viewModel: DownloadViewModel,
    val fragment: OnlineFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewLifecycleOwner = this.fragment.viewLifecycleOwner

        if (AppHelpers.isAtLeastTwo(2)) {
            Log.v("OnlineFragment", "refreshData")
        }

        val liveData = DatabaseProvider.getInstance().bookmarkDao().observeAll()

        val callback = DispatchCallback(14, viewModel)

        val observerAdapter = ObserverAdapter(9, callback)
        liveData.observe(viewLifecycleOwner, observerAdapter)
    }
}
