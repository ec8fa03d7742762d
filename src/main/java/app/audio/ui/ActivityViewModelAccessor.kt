/*
 * Hands an activity's view-model pieces, one chosen by index, to callers that need a no-argument
 * function.
 */
package app.audio.ui

import com.synerix.android.vidma.player.preview.audio.VidmaAudioActivity
import kotlin.jvm.internal.Lambda

class ActivityViewModelAccessor(
    @JvmField val activity: VidmaAudioActivity,
    @JvmField val index: Int
) : Lambda<Any>(0), Function0<Any> {

    /**
     * Index 0 gives the default factory, 1 gives the store, and any other value gives the creation
     * extras.
     */
    override fun invoke(): Any = when (index) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
