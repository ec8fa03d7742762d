package purchase.prefs

/**
 * The purchase module's start settings that initPurchase fills from the manifest meta-data and
 * fixed values. firstActivationTime is when this install was first activated: the stored value, or
 * the start time when none is stored. installReferrer is the cached or freshly read install
 * referrer, null until known.
 */
class ConfigSettings(val firstActivationTime: Long) {
    var jwtIssuer: String = ""
    var jwtKeyId: String = ""
    var jwtKey: String = ""
    var sdkVersion: String = ""
    var appId: String = ""
    var flavor: String = ""
    var enabled: Boolean = false
    var installReferrer: String? = null
}
