/*
 * Writes the string held in valueRef, read at call time, into an analytics bundle. Kind 0 uses key
 * "share" and every other kind uses "type", and kind 1 also adds entrance video.
 */
package app.ui.action

import android.os.Bundle
import kotlin.jvm.internal.Ref

class AnalyticsBundleSetter(
    val valueRef: Ref.ObjectRef<String>, val kind: Int,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        when (kind) {
            2 -> bundle.putString("type", valueRef.element)
            1 -> { bundle.putString("entrance", "video"); bundle.putString("type", valueRef.element) }
            0 -> bundle.putString("share", valueRef.element)
            else -> bundle.putString("type", valueRef.element)
        }
    }
}
