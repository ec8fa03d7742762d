package app.player.ui2

import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity

/**
 * Supplies the activity's view model factory (0), store (1) or creation extras (other).
 */
class ViewModelSupplier(
    private val activity: NetworkStreamActivity,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // Any kind other than 0 or 1, including negatives, returns the creation extras. Callers
        // must cast the result.
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
