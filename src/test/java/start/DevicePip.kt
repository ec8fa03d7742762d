package start

import android.app.ActivityManager
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivityManager

/**
 * A phone with picture-in-picture: 4 GB of memory (Robolectric's device reports none, and the app
 * offers PiP only above 2.2 GB, read at App.onCreate) and the system's PiP feature. Tests name it in
 * `@Config(shadows = [DevicePip::class])` and call [install] before the player opens.
 */
@Implements(ActivityManager::class)
class DevicePip : ShadowActivityManager() {
    @Implementation(maxSdk = 33)
    override fun getMemoryInfo(outInfo: ActivityManager.MemoryInfo) = fill(outInfo)

    @Implementation(minSdk = 34, methodName = "getMemoryInfo")
    override fun getMemoryInfoU(outInfo: ActivityManager.MemoryInfo) = fill(outInfo)

    private fun fill(outInfo: ActivityManager.MemoryInfo) {
        outInfo.totalMem = 4L shl 30
        outInfo.availMem = 2L shl 30
        outInfo.threshold = 256L shl 20
    }

    companion object {
        fun install() {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        }
    }
}
