package app.config

import android.content.Context

/**
 * Settings of the premium prompt, made once from the application context by PrefsFactory.
 */
class PremiumPromptConfig(val context: Context) {
    /** Fewest counted events before the prompt time may be stored; 0 (no remote value) turns it off. */
    val minCount: Int
        get() = RemoteConfig.get().getLong("premium_prompt_min_count").toInt()

    /** Days between two prompts; 0 means the time is stored once only. */
    val intervalDays: Int
        get() = RemoteConfig.get().getLong("premium_prompt_interval_days").toInt()
}
