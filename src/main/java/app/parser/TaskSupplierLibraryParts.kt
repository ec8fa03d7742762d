/*
 * Supplies, by kind, either a default ViewModel factory for a fragment or the location of a
 * preferences file. For kinds 3, 4, 6 and any other value, second is a Lazy that yields the store
 * owner and first is the fragment to fall back on. Kind 5 instead takes a context and an object
 * whose a field gives the file name.
 */
package app.parser

import android.content.Context
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.home.ui.BasePermissionFragment
import app.home.ui.GridFragment
import app.library.ui.BaseRecyclerFragment
import app.video2.VideoListFragment
import h0.b_2
import java.io.File

/*
 * Not built (listed in pom.xml's excluded.sources). The branches of the merged TaskSupplier that are
 * library internals: the default-factory producers of fragment-ktx's viewModels() for four
 * fragments (the served `by viewModels()` does this) and DataStore's preferences produceFile.
 */
class TaskSupplierLibraryParts(val first: Any?, val kind: Int, val second: Any?) : Function0<Any> {
    /**
     * The casts on first and second depend on kind, so a pair that does not match the kind throws
     * ClassCastException when invoked, not at construction.
     */
    override fun invoke(): Any = when (kind) {
        3 -> {
            // Reading value forces the Lazy, so the owner is resolved on the first invoke. A null
            // owner, or one with no default factory, falls back to the fragment's own factory.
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
            val fileName = "$name.preferences_pb"
            // For a name "settings" this yields <filesDir>/datastore/settings.preferences_pb.
            // Going through applicationContext gives the same directory whichever context was
            // passed in.
            File(applicationContext.applicationContext.filesDir, "datastore/$fileName")
        }
        6 -> {
            val owner = (second as Lazy<*>).value as ViewModelStoreOwner?
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (first as BaseRecyclerFragment).defaultViewModelProviderFactory
        }
        else -> {
            val owner = (second as Lazy<*>).value as ViewModelStoreOwner?
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (first as VideoListFragment).defaultViewModelProviderFactory
        }
    }
}
