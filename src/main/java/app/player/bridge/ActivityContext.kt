package app.player.bridge

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.locale.LanguageUtil
import app.locale.LocaleContextWrapper

/**
 * The AppCompat activity that the splash, crash, privacy and image-preview screens extend, and
 * that dialogs and adapters take as their host.
 */
abstract class ActivityContext : AppCompatActivity() {
    /**
     * In the language chosen in LanguageSettingActivity, as EdgeToEdgeActivity applies it.
     */
    override fun attachBaseContext(newBase: Context) {
        val context = LanguageUtil.applyLocale(newBase)
        super.attachBaseContext(LocaleContextWrapper(context, context.resources.configuration))
    }
}
