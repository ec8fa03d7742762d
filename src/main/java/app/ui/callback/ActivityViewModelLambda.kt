/*
 * Yields one SearchActivity lifecycle value per call, chosen by kind: 0 gives the default
 * view-model factory, 1 the view-model store, and any other value the default creation extras.
 */
package app.ui.callback

import free.video.downloader.converter.music.view.activity.SearchActivity
import kotlin.jvm.internal.Lambda

class ActivityViewModelLambda(
    val activity: SearchActivity,
    val kind: Int
) : Lambda<Any>(0),
    Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                activity.defaultViewModelProviderFactory
            }

            1 -> {
                activity.viewModelStore
            }

            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
    }
}
