package app.switches

/**
 * The sale-promotion switch of the settings screen: on, SettingActivity shows the sale banner
 * (content_left stub); off, the plain subscription banner (content_right stub). Off unless set.
 */
object MediaTypeSwitchMap {
    @JvmField
    var switchOn: Boolean = false

    @JvmStatic
    fun isSwitchOn(): Boolean = switchOn
}
