/*
 * Log text for an indicator move. endX is read when the message is rendered, not when it is
 * created.
 */
package app.download.ui2

import kotlin.jvm.internal.Ref

class RefreshNavStateMessage(val startX: Float, val endX: Ref.FloatRef, val isAnim: Boolean) :
    () -> Any {
    override fun invoke(): Any {
        return "refreshNavState: startX: $startX, endX: ${endX.element}, isAnim: $isAnim"
    }
}
