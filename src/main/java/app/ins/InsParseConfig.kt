package app.ins

import android.content.Context
import app.ixviren.EventLogger
import app.ixviren.InstagramParserConfig
import app.ixviren.ParseResultCallback
import com.synerix.android.vidma.player.App
import instagram.InstagramLoader

/**
 * The Instagram link parse's shared state, set by LinkDetector: the app context, the callback of
 * the link being parsed (the parse worker's result goes to it), the one-time set-up flag and the
 * listener and handler of the parse.
 */
object InsParseConfig {
    /**
     * Setting it also gives the Instagram parse its application, event sink (the parse worker
     * reports through them) and remote-config settings (InstagramParserConfig), where not set yet.
     */
    @JvmStatic
    var context: Context? = null
        set(value) {
            field = value
            if (InstagramLoader.app == null) InstagramLoader.app = (value?.applicationContext ?: value) as? App
            if (InstagramLoader.session == null) InstagramLoader.session = EventLogger(0)
            if (InstagramLoader.current !is InstagramParserConfig) InstagramLoader.current = InstagramParserConfig()
        }

    /** The callback of the Instagram link parsed last; null before the first. */
    @JvmField
    var resultCallback: ParseResultCallback? = null

    /** Set once the one-time set-up has run. */
    @JvmField
    var initialized: Boolean = false

    @JvmField
    var listener: Any? = null

    @JvmField
    var handler: Any? = null
}
