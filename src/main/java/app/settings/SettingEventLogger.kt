/*
 * Fills an analytics event bundle from an on/off flag, with eventId choosing the keys and the
 * wording. Ids 0 to 5 write on or off under type, and ids 1, 4 and 5 also set entrance to setting.
 */
package app.settings

import android.os.Bundle

class SettingEventLogger(
    private val enabled: Boolean,
    private val eventId: Int
) : Function1<Bundle, Unit> {

    override fun invoke(receiver: Bundle) {
        when (eventId) {
            0 -> {
                receiver.putString("type", if (enabled) "on" else "off")
            }
            1 -> {
                receiver.putString("type", if (enabled) "on" else "off")
                receiver.putString("entrance", "setting")
            }
            2 -> {
                receiver.putString("type", if (enabled) "on" else "off")
            }
            3 -> {
                receiver.putString("type", if (enabled) "on" else "off")
            }
            4 -> {
                receiver.putString("type", if (enabled) "on" else "off")
                receiver.putString("entrance", "setting")
            }
            5 -> {
                receiver.putString("type", if (enabled) "on" else "off")
                receiver.putString("entrance", "setting")
            }
            // Ids 6, 8 and 9 map true to pause and false to play. Ids 7 and 10 map true to remove
            // and false to add. Id 11 gives yes or no.
            6 -> receiver.putString("type", if (enabled) "pause" else "play")
            7 -> receiver.putString("type", if (enabled) "remove" else "add")
            8 -> {
                receiver.putString("type", if (enabled) "pause" else "play")
            }
            9 -> receiver.putString("type", if (enabled) "pause" else "play")
            10 -> receiver.putString("type", if (enabled) "remove" else "add")
            11 -> {
                receiver.putString("type", if (enabled) "yes" else "no")
            }
            // Id 12 and any unlisted id write only an entrance value, player when enabled and
            // toolkit otherwise, and no type.
            12 -> {
                receiver.putString("entrance", if (enabled) "player" else "toolkit")
            }
            else -> {
                receiver.putString("entrance", if (enabled) "player" else "toolkit")
            }
        }
    }
}
