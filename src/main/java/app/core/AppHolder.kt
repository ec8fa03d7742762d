package app.core

import android.app.Application
import android.content.Context
import com.synerix.android.appcontext.AppContextHolder
import com.synerix.android.vidma.player.App

/**
 * The application context for code that has no Context at hand (the decompiled code names this
 * holder under several packages: app, core, holder, util ...): the running App, else the context
 * AppContextHolder took at start-up.
 */
object AppHolder {
    @JvmStatic
    fun getApp(): Application = App.instance ?: AppContextHolder.appContext as Application

    @JvmStatic
    fun getAppContext(): Context = App.instance ?: AppContextHolder.appContext!!

    @JvmStatic
    fun get(): Context = getAppContext()

    @JvmStatic
    fun appContext(): Context = getAppContext()

    @JvmStatic
    val context: Context
        get() = getAppContext()

    @JvmStatic
    fun instance(): App = App.instance ?: getApp() as App

    @JvmStatic
    fun context(): Context = getAppContext()
}
