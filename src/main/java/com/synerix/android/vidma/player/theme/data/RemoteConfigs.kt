package com.synerix.android.vidma.player.theme.data

/**
 * The remote theme config file: the list of downloadable themes.
 */
class RemoteConfigs {
    var themeList: ArrayList<ThemeItem>? = null

    override fun toString(): String = "RemoteConfigs(themeList=${themeList?.map { it.id }})"
}
