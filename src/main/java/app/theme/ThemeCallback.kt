package app.theme

import androidx.lifecycle.Observer
import app.data.ThemeBean
import com.synerix.android.vidma.player.theme.ThemeChooseActivity

/**
 * The theme chooser's observers, by [kind]: 0 the current theme, 1 a download's progress, 2 the
 * stored (downloaded) themes, which also refill the chooser's id -> stored theme map. Each redraws
 * the selected theme's status.
 */
class ThemeCallback(private val activity: ThemeChooseActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 2) {
            activity.themeStates.clear()
            (value as? List<*>)?.forEach { bean ->
                if (bean is ThemeBean) {
                    activity.themeStates[bean.id] = bean
                }
            }
        }
        activity.selectedTheme?.let { activity.bindTheme(it) }
    }
}
