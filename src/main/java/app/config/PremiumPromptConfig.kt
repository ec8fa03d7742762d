package app.config

import android.content.Context

/**
 * Settings of the premium prompt, made once from the application context by PrefsFactory.
 */
class PremiumPromptConfig(val context: Context)
