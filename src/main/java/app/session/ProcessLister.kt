package app.session

import android.app.ActivityManager
import android.content.Context
import i0.d_2

object ProcessLister {
    val sessionIdKey = d_2<Int>("session_id")

    /**
     * Returns the running processes that share this app's UID, marking the one
     * whose name matches the application's own process name.
     */
    fun getSameUidProcesses(context: Context): ArrayList<ProcessDetails> {
        val uid = context.applicationInfo.uid
        val selfProcessName = context.applicationInfo.processName
        // A missing ActivityManager gives an empty list instead of a crash, and null entries are
        // dropped.
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val processInfoList = (am?.runningAppProcesses ?: emptyList()).filterNotNull()

        return processInfoList
            .filter { it.uid == uid }
            .map { ProcessDetails(it.processName, it.pid, it.importance, it.processName == selfProcessName) }
            .toCollection(ArrayList())
    }
}
