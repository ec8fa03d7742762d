/*
 * One application context serves three factory roles. The module builds SQLite open helpers forced
 * into the no-backup directory, returns the system ConnectivityManager, and creates a component
 * chosen by variant.
 */
package app.database

import android.app.Service
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.ConnectivityManager
import app.media.handler.CallHandle
import com.google.android.gms.common.internal.B_2
import framework.FrameworkOpenHelper
import providers.ConnectivityProvider
import sqlite.OpenHelper
import sqlite.OpenHelperFactory

/**
 * In createComponent, variant 0 gives ContextComponent(context, 0), variant 1 gives ParseType, and
 * any other value gives ContextComponent(context, 1).
 */
internal class DatabaseModule(
    val variant: Int,
    val context: Context
) : ComponentFactory, OpenHelperFactory, ConnectivityProvider {
    /**
     * Variant 6 falls to the else branch, yielding ContextComponent(context, 1).
     */
    constructor(service: Service) : this(
        6,
        service.also { B_2.h(it) }.applicationContext.also { B_2.h(it) }
    )

    /**
     * The incoming name and callback are kept, but the context becomes this module's and the
     * no-backup flag is forced true. A null or empty name throws IllegalArgumentException.
     */
    override fun createOpenHelper(configuration: CallHandle): OpenHelper {
        var callback = configuration.callback
        var databaseName = requireNotNull(configuration.databaseName) {
            "Must set a non-null database name to a configuration that uses the no backup directory."
        }
        require(databaseName.isNotEmpty()) {
            "Must set a non-null database name to a configuration that uses the no backup directory."
        }
        val noBackupConfiguration = CallHandle(this.context, databaseName, callback, true)
        return FrameworkOpenHelper(noBackupConfiguration.context, noBackupConfiguration.databaseName, noBackupConfiguration.callback, noBackupConfiguration.useNoBackupDirectory)
    }

    override fun get(): ConnectivityManager {
        var forProvider = context.getSystemService(
            "connectivity") as ConnectivityManager
        return forProvider
    }

    override fun createComponent(resolver: LoaderContext): Component {
        return when (variant) {
            0 -> ContextComponent(context, 0)
            // ParseType receives whatever the resolver returns for the Integer and
            // AssetFileDescriptor pair.
            1 -> ParseType(context, resolver.resolve(
                Int::class.javaObjectType, AssetFileDescriptor::class.java))
            else -> ContextComponent(context, 1)
        }
    }
}
