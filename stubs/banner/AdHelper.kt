// Stand-in for the banner ad helper that the downloads list's header asks for a banner (declared
// nowhere in the project; nothing names its ad unit or placement). It loads no banner: adLiveData
// stays empty. adObserver puts a banner it is handed into the header's ad container.
package banner

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.download.ui2.AdSizeProvider

class AdHelper(activity: Activity, private val sizeProvider: AdSizeProvider) {
    val adLiveData = MutableLiveData<View>()

    val adObserver = Observer<View> { banner ->
        val container = sizeProvider.adContainer.adContainer
        (banner.parent as? ViewGroup)?.removeView(banner)
        container.removeAllViews()
        container.addView(banner)
        container.isVisible = true
    }
}
