package com.synerix.android.vidma.player.theme.data

/**
 * One theme of the remote theme list (read by Gson from the theme config): its id, name, the zip
 * of its resources and its preview image (both turned into full URLs once read). The classic
 * theme ("ID_CLASSICS") is built in and has neither.
 */
class ThemeItem {
    var id: String? = null
    var name: String? = null
    var zipFile: String? = null
    var thumb: String? = null
    var version: Int = 0

    val isClassics: Boolean
        get() = id == "ID_CLASSICS"
}
