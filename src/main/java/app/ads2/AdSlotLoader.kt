package app.ads2

import androidx.fragment.app.FragmentActivity
import app.ads.admob.AdWrapper
import app.media4.CompositeFactory
import java.lang.ref.WeakReference

/**
 * The ad slot of a media list (the audio list's type-2 row): it keeps the list's activity only
 * weakly, the slot's holder factory, and the ads shown in the slot so far. The list fragment
 * destroys every kept ad when its view goes away.
 */
class AdSlotLoader(val activity: WeakReference<FragmentActivity>, val slot: CompositeFactory) {
    val items: MutableList<AdWrapper> = ArrayList()
}
