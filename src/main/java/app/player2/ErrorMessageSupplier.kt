/*
 * Builds a log text from an error code and an extra code, using AdEventTracker to turn each code
 * into a name.
 */
package app.player2

import app.media.AdEventTracker

class ErrorMessageSupplier(private val errorCode: Int, private val extraCode: Int) : () -> String {

    override fun invoke(): String {
        val errorText = AdEventTracker.errorName(errorCode)
        val messageText = AdEventTracker.messageName(extraCode)
        return "Error = $errorText, message = $messageText"
    }
}
