package crashreport

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.synerix.android.crash.CrashReportActivity
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's uncaught-exception handler. It keeps a record of the app's open activities (which the
 * crash screen's exit action finishes before it ends the process); after a crash it writes the
 * stack trace under filesDir/crash_record (which that exit action clears), opens the crash screen
 * (CrashReportActivity: exit, clear data and restart, or get the latest version) and ends the
 * crashed process.
 */
object CrashHandler : Thread.UncaughtExceptionHandler, Application.ActivityLifecycleCallbacks {
    @JvmField
    val activities: MutableList<Activity> = CopyOnWriteArrayList()

    private var app: Application? = null

    /** Called from App.onCreate: records the activities and catches what no thread catches. */
    @JvmStatic
    fun install(application: Application) {
        app = application
        application.registerActivityLifecycleCallbacks(this)
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Log.e("CrashHandler", "uncaught exception in ${thread.name}", throwable)
        val context = app ?: return
        runCatching {
            val dir = File(context.filesDir, "crash_record").apply { mkdirs() }
            File(dir, "crash_${System.currentTimeMillis()}.txt").writeText(Log.getStackTraceString(throwable))
        }
        runCatching {
            val intent = Intent(context, CrashReportActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
