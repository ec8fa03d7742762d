package state

/**
 * Process-wide player flags. musicOpened turns true once the music player has been asked to open
 * (CompositeFactory.openMusicPlayer), whether or not it could start.
 */
object PlayerState {
    @JvmField
    val musicOpened = Flag()

    class Flag {
        @Volatile
        var value = false
            private set

        fun update(value: Boolean) {
            this.value = value
        }
    }
}
