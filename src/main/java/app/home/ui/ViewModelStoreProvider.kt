/*
 * Acts as a no-argument function that reads the lazy owner, forcing it on the first call. It
 * returns one of two ViewModel inputs, chosen by index.
 */
package app.home.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(val owner: Lazy<*>, val index: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        when(index) {
            // Odd indices, and any index outside 0 to 6, return the owner's default
            // CreationExtras. They return CreationExtras.Empty when the owner has no default
            // factory.
            1 -> {
                return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            2 -> {
                // Indices 0, 2, 4 and 6 return the owner's ViewModelStore. An owner that is not a
                // ViewModelStoreOwner throws ClassCastException.
                return (owner.value as ViewModelStoreOwner).viewModelStore
            }

            3 -> {
                return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            4 -> {
                return (owner.value as ViewModelStoreOwner).viewModelStore
            }

            5 -> {
                return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            6 -> {
                return (owner.value as ViewModelStoreOwner).viewModelStore
            }

            0 -> {
                return (owner.value as ViewModelStoreOwner).viewModelStore
            }

            else -> {
                return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        }
    }
}
