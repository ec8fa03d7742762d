package app.player.bridge

import androidx.appcompat.app.AppCompatActivity

/**
 * The AppCompat activity that the splash, crash, privacy and image-preview screens extend, and
 * that dialogs and adapters take as their host.
 */
abstract class ActivityContext : AppCompatActivity()
