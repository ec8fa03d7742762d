/*
 * Returns one of the activity's view model provider parts by mode: 0 gives the default factory, 1
 * the view model store, and any other value the default creation extras.
 */
package app.player.ui2

import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity

class ViewModelSupplier1(val activity: VidmaVideoActivity, val mode: Int) : () -> Any {

    override fun invoke(): Any {
        return when (mode) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
