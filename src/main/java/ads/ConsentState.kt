package ads

/**
 * Process-wide ad state: whether UMP lets ads be requested (initialized, copied from
 * ConsentInformation.canRequestAds), whether the ad SDKs are being initialized (initDone) and when
 * the ads were last prepared (lastCheckMillis, epoch milliseconds).
 */
object ConsentState {
    @JvmField
    var initialized = false

    @JvmField
    var initDone = false

    @JvmField
    var lastCheckMillis = 0L
}
