/*
 * Inserts a network stream history row. The row holds a fresh random UUID and the current
 * epoch-millisecond time along with the given title and URL.
 */
package app.player.ui2

import database.DatabaseProvider
import app.data.NetworkStreamBean
import java.util.UUID

class SaveRecordTask(
    private val title: String,
    private val url: String
) {
    fun invokeSuspend() {
        val uuid = UUID.randomUUID().toString()
        val current = System.currentTimeMillis()
        val bean = NetworkStreamBean(current, uuid, title, url)
        // The insert is a plain call, so it runs on whichever thread calls this method.
        DatabaseProvider.instance().networkStreamDao().insert(bean)
    }
}
