package videoconfig

import store.VideoConfigStore

/**
 * Holds the video settings store that App creates at start.
 */
object VideoConfigInit {
    @JvmField
    var configStore: VideoConfigStore? = null

    // True once VideoConfigInitJob has read the store.
    @Volatile
    @JvmField
    var loaded = false
}
