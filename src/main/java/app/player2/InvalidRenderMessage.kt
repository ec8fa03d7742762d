/*
 * Formats an invalid render type as a log line that ends in a newline.
 */
package app.player2

import java.util.Locale

class InvalidRenderMessage(private val renderType: Int) : () -> String {

    override fun invoke(): String {
        return String.format(Locale.getDefault(), "invalid render %d\n", renderType)
    }
}
