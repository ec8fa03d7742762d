/*
 * Runs one deferred action on `target`, chosen by `taskId`: restarting the app from the crash
 * screen, dismissing a dialog, or passing control to FirstActivity's back-ad check. Any other id
 * does nothing.
 */
package app.tasks

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent


import com.synerix.android.crash.CrashReportActivity
import com.synerix.android.vidma.player.FirstActivity




class DispatchRunnable(@JvmField val taskId: Int, @JvmField val target: Any?) : Runnable {

    override fun run() {
        when (taskId) {
            9 -> {
                // Throws ClassCastException if `target` is not a CrashReportActivity.
                val context: Context = target as CrashReportActivity
                val intent = Intent(context, FirstActivity::class.java)
                intent.putExtra("REBOOT", "reboot")
                val pendingIntent = PendingIntent.getActivity(context.applicationContext, 0, intent, 1073741824)
                val systemService = context.getSystemService(Context.ALARM_SERVICE)
                (systemService as AlarmManager).set(1, System.currentTimeMillis(), pendingIntent)
                // The process is killed only after the alarm is set, so the pending intent can
                // relaunch FirstActivity with the REBOOT extra.
                android.os.Process.killProcess(android.os.Process.myPid())
            }
            18 -> (target as android.app.Dialog).dismiss() // WebPromptDialog: its dismiss also drops the pending hide
            19 -> FirstActivity.checkBackAdAndFinish(target as FirstActivity)
        }
    }
}
