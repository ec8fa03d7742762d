/*
 * Stores the Long value as a string under the key "type" in the given Bundle, for use where a
 * (Bundle) -> Unit is expected.
 */
package app.subtitle

import android.os.Bundle

class TypeEventParams(private val value: Long) :
    Function1<Bundle, Unit> {
        override fun invoke(bundle: Bundle) {
            bundle.putString("type", value.toString())
        }
    }
