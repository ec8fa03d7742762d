package crashreport

import android.app.Activity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The crash handler's record of the app's open activities, which the crash screen's exit action
 * finishes before it ends the process.
 */
object CrashHandler {
    @JvmField
    val activities: MutableList<Activity> = CopyOnWriteArrayList()
}
