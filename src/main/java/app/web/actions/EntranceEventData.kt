/*
 * Fills the given Bundle with type "able" or "unable" and the entrance string; the argument must
 * be a Bundle.
 */
package app.web.actions

import android.os.Bundle

class EntranceEventData(val able : Boolean, val entrance : String) : (Any?) -> Any? {

    override fun invoke(value : Any?) : Any? {
        value as Bundle
        value.putString("type", if (able) "able" else "unable")
        value.putString("entrance", entrance)
        return Unit
    }

}
