/*
 * Supplies the running device's Android API level, read from Build.VERSION.SDK_INT, whenever it is
 * invoked as a function.
 */
package app.sdk

import android.os.Build

internal object SdkIntSupplier : () -> Int {
    override fun invoke(): Int = Build.VERSION.SDK_INT
}
