package themedata

/**
 * The theme in use: its id and version, the image files of the main background and the function
 * bar (absolute paths, null for the built-in theme), the theme colour and the optional colour of
 * the buttons' background (null keeps the layout's own).
 */
data class ThemeConfig2(
    val id: String,
    val version: Int,
    val mainFunctionBg: String?,
    val functionBar: String?,
    val themeColor: Int,
    val buttonLinearColor: Int?,
)
