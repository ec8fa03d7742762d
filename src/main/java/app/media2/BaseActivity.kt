package app.media2

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.locale.LanguageUtil
import app.locale.LocaleContextWrapper
import base.edgetoedge.EdgeToEdgeConfig

/**
 * Base of the app's main screens (home, settings, purchase, web). Once content is set it hands
 * the system bar insets to onApplyInsets and, as createConfig asks, pads the content by them.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * In the language chosen in LanguageSettingActivity, as EdgeToEdgeActivity applies it.
     */
    override fun attachBaseContext(newBase: Context) {
        val context = LanguageUtil.applyLocale(newBase)
        super.attachBaseContext(LocaleContextWrapper(context, context.resources.configuration))
    }

    /**
     * The screen's callbacks object, or null when it has none.
     */
    open fun getCallbacks(): Any? = null

    open fun createConfig(): EdgeToEdgeConfig = EdgeToEdgeConfig()

    /**
     * The current system bar insets, in pixels, each time they change.
     */
    open fun onApplyInsets(left: Int, top: Int, right: Int, bottom: Int) {
    }

    override fun onContentChanged() {
        super.onContentChanged()
        val content = findViewById<View>(android.R.id.content) ?: return
        val config = createConfig()
        ViewCompat.setOnApplyWindowInsetsListener(content) { view, windowInsets ->
            val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val handler = config.customInsetsHandler
            if (handler != null) {
                handler(view, windowInsets)
            } else if (!config.useMargin) {
                view.setPadding(
                    if (config.applyLeftInsets) bars.left else view.paddingLeft,
                    if (config.applyTopInsets) bars.top else view.paddingTop,
                    if (config.applyRightInsets) bars.right else view.paddingRight,
                    if (config.applyBottomInsets) bars.bottom else view.paddingBottom
                )
            }
            onApplyInsets(bars.left, bars.top, bars.right, bars.bottom)
            windowInsets
        }
    }
}
