/*
 * Fills an analytics Bundle. A nonzero mode writes entrance (default web) and type (default
 * empty). Mode 0 writes type as prefix_suffix, with a null part printed as null.
 */
package app.home.ui

import android.os.Bundle

class EventBundleSetter(val prefix: String?, val suffix: String?, val mode: Int) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        if (mode != 0) {
            bundle.putString("entrance", if (prefix != null) prefix else "web")
            bundle.putString("type", if (suffix != null) suffix else "")
            return
        }

        bundle.putString("type", "${prefix}_$suffix")
    }
}
