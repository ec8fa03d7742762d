package app.ixviren

import android.util.Log

/** Listens to the Instagram link parse: logs each parsed link with its outcome. */
class InsParseListener {
    fun onParsed(link: String, success: Boolean) {
        Log.d("InsParse", "parsed $link: $success")
    }
}
