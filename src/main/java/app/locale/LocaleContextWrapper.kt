package app.locale

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.view.ContextThemeWrapper

/**
 * An activity's base context with the app's chosen locale. AppCompat applies an override
 * configuration to the base context of its activities; that override is first set to the locale
 * configuration given here, so AppCompat does not put the system locale back.
 */
class LocaleContextWrapper(base: Context, private val localeConfig: Configuration) :
    ContextThemeWrapper(base, androidx.appcompat.R.style.Theme_AppCompat_Empty) {

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        overrideConfiguration?.setTo(localeConfig)
        super.applyOverrideConfiguration(overrideConfiguration)
    }
}
