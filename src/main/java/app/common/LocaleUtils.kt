package app.common

import android.content.Context
import java.util.Locale

object LocaleUtils {
    /** The country of the context's current locale (else the default locale's), e.g. "US"; may be "". */
    @JvmStatic
    fun getCountryCode(context: Context?): String {
        val locale = context?.resources?.configuration?.locales?.takeIf { !it.isEmpty }?.get(0) ?: Locale.getDefault()
        return locale.country
    }
}
