package com.synerix.android.vidma.player.theme.data

/**
 * A downloaded theme's config.json: its version, the file names of the main and bar images (in
 * the theme's folder) and its colours as colour strings such as "#FF6200EE".
 */
class ThemeConfig(
    val version: Int = 0,
    val mainImage: String? = null,
    val barImage: String? = null,
    val themeColor: String? = null,
    val secondaryColor: String? = null,
)
