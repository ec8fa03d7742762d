package app.video2

import androidx.lifecycle.lifecycleScope
import app.data.NetworkStreamBean
import database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The confirmed action of the Stream tab's item menu. Kind 0 (the only one used) deletes [stream]:
 * its row goes from the database, and the tab's list, which follows the table, drops it.
 */
class ContextComponent(
    private val fragment: NetworkStreamFragment,
    private val kind: Int,
    private val stream: NetworkStreamBean
) : () -> Any? {
    override fun invoke(): Any? {
        return fragment.lifecycleScope.launch(Dispatchers.IO) {
            DatabaseProvider.getDatabase().networkStreamDao().delete(stream)
        }
    }
}
