package login

import app.facebook.FacebookJsBridge
import app.ixviren.ParseInfoSizeProbe
import kotlin.jvm.internal.Ref
import parse.ParseInfo

/**
 * After a Facebook HD parse: fills in the sizes of the HD items (off the UI thread), then shows the
 * updated list on the login screen.
 */
class HdVideoTask(
    private val items: List<ParseInfo>,
    private val bridge: FacebookJsBridge,
    private val result: Ref.ObjectRef<List<ParseInfo>?>,
    private val loading: Ref.BooleanRef
) {
    suspend fun run() {
        items.forEach { item ->
            try {
                ParseInfoSizeProbe.probe(item)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        bridge.helper.postDataOnUi(result.element, loading.element)
    }
}
