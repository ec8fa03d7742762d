/*
 * Supplies fixed debug log texts for render callbacks that come from a renderer other than the
 * current one. The texts are shared as constants.
 */
package app.player2

class RenderCallbackMessage(private val kind: Int) : () -> String {

    companion object {
        val SURFACE_CHANGED = RenderCallbackMessage(0)
        val SURFACE_CREATED = RenderCallbackMessage(1)
        val SURFACE_DESTROYED = RenderCallbackMessage(2)
        val RELEASE = RenderCallbackMessage(3)
    }

    override fun invoke(): String {
        return when (kind) {
            0 -> "onSurfaceChanged: unmatched render callback\n"
            1 -> "onSurfaceCreated: unmatched render callback\n"
            2 -> "onSurfaceDestroyed: unmatched render callback\n"
            else -> "release\n"
        }
    }
}
