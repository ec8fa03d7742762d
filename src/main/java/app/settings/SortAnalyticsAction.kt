/*
 * Fills the parameter Bundle of a sort-dialog analytics event: index 0 adds the fragment's
 * entrance, and any other index adds the current sort field's name in lower case.
 */
package app.settings

import android.os.Bundle
import java.util.Locale

class SortAnalyticsAction(val fragment: SortFragment, val index: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                val bundle = value as Bundle
                bundle.putString("entrance", fragment.entrance)
            }

            else -> {
                val bundle = value as Bundle
                // Locale.ROOT keeps the value the same across device languages, so
                // SortField.LENGTH is always logged as "length".
                bundle.putString("type", fragment.sortField.name.lowercase(Locale.ROOT))
            }
        }
    }
}
