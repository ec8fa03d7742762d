/*
 * Handles toolbar clicks for HomeToolBarLayout, with action choosing the result. Action 0 opens
 * settings, 1 opens IapActivity with entrance extras, and 2 opens the theme chooser. Any other
 * value runs the layout's search callback.
 */
package app.home.ui

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.synerix.android.vidma.player.home.HomeToolBarLayout
import com.synerix.android.vidma.player.theme.ThemeChooseActivity

class HomeToolBarClickListener(
    private val layout: HomeToolBarLayout,
    private val action: Int,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (action) {
            0 -> {
                // Settings is started by a class-name string, so the class is resolved only at
                // runtime. A null context skips the launch.
                layout.context?.startActivity(
                    Intent().setClassName(
                        layout.context,
                        "com.synerix.android.vidma.player.setting.SettingActivity"
                    )
                )
            }

            1 -> {
                val entrance = layout.entrance
                // The source tag is the entrance followed by _top_icon, so an entrance of home
                // gives home_top_icon.
                val source = "${layout.entrance}_top_icon"
                val context = layout.context
                // Only a FragmentActivity context launches IapActivity. With any other context,
                // the click does nothing.
                if (context is FragmentActivity) {
                    context.startActivity(Intent().setClassName(context, "com.synerix.android.vidma.player.iap.IapActivity").putExtra("entrance", entrance).putExtra("entrance_type", source))
                }
            }

            2 -> {
                val entrance = layout.entrance
                ThemeChooseActivity.openTheme(view.context, entrance)
            }

            else -> {
                // If onSearchAction is null, the click does nothing.
                layout.onSearchAction?.invoke()
            }
        }
    }
}
