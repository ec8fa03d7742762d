/*
 * Builds analytics and equalizer calls around one untyped target object: it logs a VIP failure
 * event from an IapActivity, keeps a user id in SharedPreferences, and forwards EqualizerListener
 * calls to an EqualizerDialogFragment's viewModel. Each member casts target to the type it needs,
 * so a member only works when the constructor or a later assignment supplied that type; otherwise
 * the cast throws. kind only records the constructor's int.
 */
package app.billing2

import com.bumptech.glide.AppUtils
import android.content.SharedPreferences
import android.media.audiofx.Equalizer
import android.os.Bundle
import app.settings2.ConfigFlagProvider
import app.media2.GlobalConfig
import app.player.tracks.EqualizerListener
import app.subtitle.EqualizerDialogFragment
import com.synerix.android.vidma.player.iap.IapActivity
import java.util.UUID

class ConsentHolder : EqualizerListener {

    /**
     * Requires target to be an IapActivity and logs vp_vip_all_fail with the entrance, entrance
     * type, chosen SKU and a new-user flag.
     */
    fun reportVipFailure() {
        val activity = target as IapActivity
        val bundle = Bundle().apply {
            putString("entrance", activity.entrance)
            putString("type", activity.entranceType)
            // Stored as null when no SKU is selected.
            putString("vip_type", activity.selectedSku?.sku)
            putString("is_first", if (GlobalConfig.isNewUserActivation) "yes" else "no")
        }
        AppUtils.logEventWithBundle("vp_vip_all_fail", bundle)
        if ("".isNotBlank()) {
            AppUtils.logEventWithBundle("", bundle)
        }
    }

    /**
     * Returns the stored id, or on a null or empty value creates one: 32 hex chars from a
     * dash-free UUID, then up to the last 8 digits of the current millisecond time.
     */
    val userId: String
        get() {
            val pref = target as SharedPreferences
            val mUserId = pref.getString("user_account_id", null)
            if (mUserId.isNullOrEmpty()) {
                val s = System.currentTimeMillis().toString()
                // A 13-digit time string gives index 5, keeping its last 8 digits; shorter strings
                // are clamped to index 0 and kept whole.
                var index = s.length - 8
                if (index < 0) index = 0
                val substring = s.substring(index, s.length)
                val uuid = UUID.randomUUID().toString()
                val temp = uuid.replace("-", "") + substring
                // apply writes to disk in the background, but later reads through this same
                // preferences object return the new id.
                pref.edit().putString("user_account_id", temp).apply()
                return temp
            } else {
                return mUserId
            }
        }

    var target: Any? = null
    val kind: Int

    override fun getEqualizerSettings(): Equalizer.Settings? {
        return (target as EqualizerDialogFragment).viewModel?.getEqualizerSettings()

    }

    override fun setBassBoostStrength(i: Int) {
        (target as EqualizerDialogFragment).viewModel?.setBassBoostStrength(i)
    }

    override fun setEqualizerPreset(band: Short): Boolean {
        // Returns false when the viewModel is null; the void forwards do nothing in that case.
        return (target as EqualizerDialogFragment).viewModel?.setEqualizerPreset(band) ?: false

    }

    override fun setBandLevel(band: Short, dbLevel: Short) {
        (target as EqualizerDialogFragment).viewModel?.setBandLevel(band, dbLevel)
    }

    override fun initEqualizer() {
        (target as EqualizerDialogFragment).viewModel?.initEqualizer()
    }

    override fun setReverbPreset(band: Short): Boolean {
        return (target as EqualizerDialogFragment).viewModel?.setReverbPreset(band) ?: false
    }

    override fun setVirtualizerStrength(i: Int) {
        (target as EqualizerDialogFragment).viewModel?.setVirtualizerStrength(i)
    }

    constructor(i: Int) {
        kind = i
        target = null
    }

    constructor(i: Int, o: Any?) {
        kind = i
        target = o
    }

    /**
     * Sets kind to 7 and keeps pref as target; flags is not stored.
     */
    constructor(pref: SharedPreferences, flags: ConfigFlagProvider) {
        kind = 7
        target = pref
    }

}
