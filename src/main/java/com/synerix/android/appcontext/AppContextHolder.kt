/*
 * Keeps the application context and the most recently created, started or resumed Activity in
 * static fields. create fills the context, and the lifecycle callbacks it registers then track the
 * activity. Pausing or stopping leaves currentActivity set; it is cleared only when that same
 * activity is destroyed.
 */
package com.synerix.android.appcontext

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.startup.Initializer

/**
 * 管理 appContext 和当前 Activity
 */
class AppContextHolder : Initializer<Unit>, Application.ActivityLifecycleCallbacks {
    companion object {
        @SuppressLint("StaticFieldLeak")
        var appContext: Context? = null
        var currentActivity: Activity? = null
    }

    override fun create(context: Context) {
        // If the application context is not an Application, no callbacks are registered and
        // currentActivity stays null.
        appContext = context.applicationContext
        (appContext as? Application)?.registerActivityLifecycleCallbacks(this)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // Compared so that the destruction of an older activity does not clear a newer one that
        // has already become current.
        if (currentActivity == activity) {
            currentActivity = null
        }
    }
}
