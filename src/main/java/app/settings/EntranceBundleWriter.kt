/*
 * Writes the captured string into a Bundle under keys chosen by caseId. Most cases store it as
 * entrance, and some pair it with a fixed type value. Others store it as type, time, format or
 * content. putString keeps a null pro as a null mapping, so the key is still present.
 */
package app.settings

import android.os.Bundle

// Fills an analytics event bundle with the captured value, the keys depending on caseId.
class EntranceBundleWriter(
    val pro: String?,
    val caseId: Int,
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        // Any caseId not listed, such as 19 or -1, stores pro under type, the same as case 9.
        when (caseId) {
            0 -> {
                val entrance = pro
                bundle.putString("entrance", entrance)
            }
            1 -> bundle.putString("entrance", pro)

            2 -> {
                val entrance = pro
                bundle.putString("entrance", entrance)
            }
            3 -> bundle.putString("entrance", pro)

            4 -> {
                // Case 4 is the only one using the time key.
                val time = pro
                bundle.putString("time", time)
            }
            5 -> bundle.putString("entrance", pro)

            6 -> {
                bundle.putString("type", "system")
                bundle.putString("entrance", pro)
            }
            7 -> {
                val entrance = pro
                bundle.putString("type", "go_setting")
                bundle.putString("entrance", entrance)
            }
            8 -> {
                // Here pro is the type and entrance is fixed to music, the reverse of cases 6 and
                // 7.
                val type = pro
                bundle.putString("entrance", "music")
                bundle.putString("type", type)
            }
            9 -> bundle.putString("type", pro)

            10 -> {
                val entrance = pro
                bundle.putString("entrance", entrance)
            }
            11 -> bundle.putString("format", pro)

            12 -> bundle.putString("format", pro)

            13 -> {
                // Cases 13 and 14 differ only in the fixed type value; content carries pro.
                bundle.putString("type", "unsupported_link")
                bundle.putString("content", pro)
            }
            14 -> {
                bundle.putString("type", "parse_link_fail")
                bundle.putString("content", pro)
            }
            15 -> {
                bundle.putString("type", "unsupported_link")
                // Unlike case 13, a null pro becomes an empty string rather than a null mapping.
                bundle.putString("content", pro ?: "")
            }
            16 -> bundle.putString("content", pro)

            17 -> {
                bundle.putString("entrance", pro)
            }
            18 -> {
                bundle.putString("entrance", pro)
            }
            else -> {
                bundle.putString("type", pro)
            }
        }
    }
}
