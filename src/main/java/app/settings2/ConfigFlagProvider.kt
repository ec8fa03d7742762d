package app.settings2

import android.text.TextUtils
/* library copy imports (not built):
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import app.ui.styles.SummaryProvider
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.u3
import com.google.android.gms.internal.measurement.w3_2
*/
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
/**
 * Kinds 0 to 2 return String, 3 returns Long, 4 and 5 return Long narrowed to Int, and 6 or above
 * return Boolean.
 */
class ConfigFlagProvider(
    val kind: Int
) : Callback {
    companion object {
        var instance: ConfigFlagProvider? = null
    }

    /* Library copy, not built: the GMS measurement flag suppliers and the androidx.preference
     * summary provider that the decompiler merged into this class. The app only uses it as an
     * okhttp Callback that drops the result.
    /**
     * Each read is preceded by a get() on d3_2.b or u3.b, whose result is discarded.
     */
    override fun get(): Any? = when (kind) {
        0 -> {
            d3_2.b.get()
            f3_2.U.a() as String
        }
        1 -> {
            d3_2.b.get()
            f3_2.W.a() as String
        }
        2 -> {
            d3_2.b.get()
            f3_2.X.a() as String
        }
        3 -> {
            d3_2.b.get()
            f3_2.V.a() as Long
        }
        4 -> {
            d3_2.b.get()
            (f3_2.u.a() as Long).toInt()
        }
        5 -> {
            d3_2.b.get()
            (f3_2.t.a() as Long).toInt()
        }
        6 -> {
            u3.b.get()
            w3_2.a.a() as Boolean
        }
        else -> {
            u3.b.get()
            w3_2.c.a() as Boolean
        }
    }

    override fun provideSummary(preference: Preference): CharSequence? {
        val value = (preference as EditTextPreference).a.getString(2132017640)
        return if (TextUtils.isEmpty(null)) {
            value
        } else {
            null
        }
    }
    */

    /**
     * Both network callbacks drop their result, so this provider acts on no call outcome.
     */
    override fun onFailure(call: Call, error: java.io.IOException) {
        return
    }

    override fun onResponse(call: Call, res: Response) {
        res.close()
        return
    }

}
