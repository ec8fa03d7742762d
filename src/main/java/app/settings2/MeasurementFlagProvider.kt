package app.settings2

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
/* library copy imports (not built):
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.f3_2
*/

/**
 * Kind 0 returns Long, 1 String, 4 and 5 Boolean; kinds 2, 3 and anything above 5 return a Long
 * narrowed to Int.
 */
class MeasurementFlagProvider(
    val kind: Int
) : Callback {
    /* Library copy, not built: the GMS measurement flag suppliers merged into this class. The app
     * only uses it as an okhttp Callback that drops the result.
    override fun get(): Any? = when (kind) {
        0 -> {
            d3_2.b.get()
            f3_2.i.a() as Long
        }
        1 -> {
            d3_2.b.get()
            f3_2.B.a() as String
        }
        2 -> {
            // toInt keeps the low 32 bits, so a Long outside Int range wraps.
            d3_2.b.get()
            (f3_2.f0.a() as Long).toInt()
        }
        3 -> {
            d3_2.b.get()
            (f3_2.S.a() as Long).toInt()
        }
        4 -> {
            d3_2.b.get()
            f3_2.c.a() as Boolean
        }
        5 -> {
            d3_2.b.get()
            f3_2.A.a() as Boolean
        }
        else -> {
            d3_2.b.get()
            (f3_2.n0.a() as Long).toInt()
        }
    }
    */

    override fun onFailure(call: Call, error: java.io.IOException) {
        return
    }

    override fun onResponse(call: Call, res: Response) {
        res.close()
        return
    }

}
