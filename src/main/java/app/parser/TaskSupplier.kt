package app.parser

import android.content.Context
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.home.ui.BasePermissionFragment
import app.home.ui.GridFragment
import app.library.ui.BaseRecyclerFragment
import app.video2.VideoListFragment
import com.synerix.android.ump.facebook.MediaSniffer
import h0.b_2
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Supplier whose output depends on kind. first and second are cast differently for each kind, so a
 * wrong pairing fails with ClassCastException only when invoke runs, not at construction.
 */
class TaskSupplier(val first: Any?, val kind: Int, val second: Any?) : Lambda<Any>(0), Function0<Any> {

    /**
     * Builds kind 2 with the URL first and the sniffer second, the order the kind 2 branch casts
     * them in.
     */
    constructor(sniffer: MediaSniffer, url: String) : this(url, 2, sniffer)

    override fun invoke(): Any = when (kind) {
        0 -> "InsParser:: requestReelPostInfo: mediaId: ${first as String}, url: ${second as String}"
        1 -> "InsParser:: waitDownloadTime: start: ${(first as Ref.LongRef).element}, end: ${(second as Ref.LongRef).element}"
        // Elapsed milliseconds are measured from the sniffer's startTime to the moment the message
        // is built, not to when the supplier was created.
        2 -> "onPageFinished: === ${System.currentTimeMillis() - (second as MediaSniffer).startTime}::::${first as String}"
        3 -> {
            // Uses the lazy owner's default factory. A null owner, or one without a default
            // factory, falls back to the fragment's own factory.
            val owner = (second as Lazy<*>).value as ViewModelStoreOwner?
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (first as BasePermissionFragment).defaultViewModelProviderFactory
        }
        4 -> {
            val owner = (second as Lazy<*>).value as ViewModelStoreOwner?
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (first as GridFragment).defaultViewModelProviderFactory
        }
        5 -> {
            val applicationContext = first as Context
            val name = (second as b_2).a
            // Example: a name of settings gives datastore/settings.preferences_pb under the
            // application files directory.
            val fileName = "$name.preferences_pb"
            File(applicationContext.applicationContext.filesDir, "datastore/$fileName")
        }
        6 -> {
            val owner = (second as Lazy<*>).value as ViewModelStoreOwner?
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (first as BaseRecyclerFragment).defaultViewModelProviderFactory
        }
        else -> {
            // Every kind outside 0 to 6 ends up in this VideoListFragment branch.
            val owner = (second as Lazy<*>).value as ViewModelStoreOwner?
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (first as VideoListFragment).defaultViewModelProviderFactory
        }
    }

}
