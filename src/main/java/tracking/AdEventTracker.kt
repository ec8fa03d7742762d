package tracking

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import androidx.appcompat.content.res.AppCompatResources
import network.ParseResult
import okhttp3.Request
import request.executeRequest

/** Helpers: running a page request through a parser, reading a colour list out of styled attributes. */
object AdEventTracker {
    /** Runs request and parses the body; see request.executeRequest for the result codes. */
    @JvmStatic
    fun transfer(request: Request, parser: (String) -> Any?): ParseResult = executeRequest(request, parser)

    /**
     * The colour list at index: a referenced colour resource (through AppCompat, so selector XMLs
     * with theme attributes work), else the inline value; null when the attribute is unset.
     */
    @JvmStatic
    fun readColorStateList(context: Context, attributes: TypedArray, index: Int): ColorStateList? {
        if (attributes.hasValue(index)) {
            val resId = attributes.getResourceId(index, 0)
            if (resId != 0) {
                AppCompatResources.getColorStateList(context, resId)?.let { return it }
            }
        }
        return attributes.getColorStateList(index)
    }
}
