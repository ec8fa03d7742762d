/*
 * Base activity whose lifecycle overrides apply a locale-wrapped base context, a theme and
 * status-bar color on setContentView, and, on API 35 and up, turn off decor fitting and attach an
 * InsetsListener to the content root. Creation runs from onCreate to performCreate to
 * restoreBundle, which calls super.onCreate; performCreate then clears contentSetUp so the next
 * onContentChanged runs the Edge-to-Edge setup once. finish and onDestroy share the finished flag,
 * so releaseTasks runs at most once per instance.
 */
package base.edgetoedge

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import app.locale.LanguageUtil
import app.locale.LocaleContextWrapper
import app.ui.base.CallOnceFragment
import app.util.AnalyticsLogger
import app.util.ClipboardUtils
import app.util3.AppHelpers
import base.insets.InsetsListener
import androidx.core.view.WindowCompat
import androidx.core.view.ViewCompat
import androidx.appcompat.app.AppCompatActivity
import java.util.LinkedList

@Suppress("DEPRECATION")
abstract class EdgeToEdgeActivity : AppCompatActivity() {

    /**
     * Built from the runtime subclass name, so each subclass logs under its own tag.
     */
    val tag = "B-" + javaClass.simpleName

    /**
     * Set by whichever of finish or onDestroy runs first, so the other one skips releaseTasks.
     */
    var finished = false
    var tasks = LinkedList<CallOnceFragment>()
    var retiredTasks = LinkedList<Any>()
    /**
     * True once setupEdgeToEdgeForContent has run, even if it failed; performCreate clears it.
     */
    var contentSetUp = false
    /**
     * Written only by setInsets and holds the last left, top, right and bottom values passed in.
     */
    val insets = Rect()

    /**
     * Override để tùy chỉnh màu status bar
     */
    open fun getStatusBarColor(): Int? = getColor(2131100706)

    /**
     * Override để tùy chỉnh cấu hình Edge-to-Edge
     */
    open fun createEdgeToEdgeConfig(): EdgeToEdgeConfig = EdgeToEdgeConfig()
    
    /**
     * Setup Edge-to-Edge cho content view
     */
    private fun setupEdgeToEdgeForContent() {
        // Keeps repeated content changes from attaching another listener to the content view.
        if (contentSetUp) {
            return
        }
        
        val sdkVersion = Build.VERSION.SDK_INT
        // Below API 35 the window is left unchanged, but the flag is still set so later content
        // changes return at once.
        if (sdkVersion < 35) {
            if (AppHelpers.isAtLeastTwo(Log.DEBUG)) {
                Log.d(tag, "Android version < 35, skipping Edge-to-Edge")
            }
            contentSetUp = true
            return
        }
        
        if (AppHelpers.isAtLeastTwo(Log.DEBUG)) {
            Log.d(tag, "Setting up Edge-to-Edge for content view")
        }
        
        try {
            // Enable Edge-to-Edge
            if (sdkVersion < 35) {
                WindowCompat.setDecorFitsSystemWindows(window, false)
            }
            
            if (sdkVersion >= 35) {
                WindowCompat.setDecorFitsSystemWindows(window, false)
            }

            // Setup insets handler for content view
            val contentView = findViewById<View>(android.R.id.content)
            val config = createEdgeToEdgeConfig()
            
            // If the content root is missing, no listener is set, but the setup still counts as
            // done.
            contentView?.let { view ->
                val insetsHandler = InsetsListener(config, 1,this)
                ViewCompat.setOnApplyWindowInsetsListener(view, insetsHandler)
            }
            
        } catch (e: Exception) {
            if (AppHelpers.isAtLeastTwo(Log.WARN)) {
                Log.w(tag, "Failed to setup Edge-to-Edge: ${e.message}")
            }
        }
        
        // Reached after success or after a caught exception, so a failed setup is not retried
        // until performCreate clears the flag.
        contentSetUp = true
    }
    
    final override fun setContentView(layoutResID: Int) {
        // Every subclass except one whose simple name is LoginActivity gets this theme before
        // inflation, so its layout inflates with that theme.
        if (javaClass.simpleName != "LoginActivity")
            setTheme(2132082707)
        super.setContentView(layoutResID)

        // A null color leaves the window's status bar color unchanged.
        val color = getStatusBarColor()

        color?.let { appColor ->
            window?.let { win ->
                win.statusBarColor = appColor
            }
        }

    }

    open fun releaseTasks() {
        // Only fragments not yet notified get onFinished, and all are then marked, so a second
        // call notifies none; the list itself is kept.
        tasks.let { fragments ->
            for (fragment in fragments) {
                if (!fragment.notified) {
                    fragment.onFinished()
                }
                fragment.notified = true
            }
        }

        retiredTasks.let { frames ->
            // No element of this list has the expected type, so any element fails the cast
            if (frames.isNotEmpty()) {
                throw ClassCastException()
            }
            frames.clear()
        }
    }

    open fun setInsets(left: Int, top: Int, right: Int, bottom: Int) {
        insets.set(left, top, right, bottom)
    }

    final override fun attachBaseContext(base: Context) {
        // If wrapping throws, the unwrapped base context is used and the exception is recorded.
        var context = base
        try {
            // The locale is applied first, and the result is then wrapped together with its own
            // resources configuration.
            context = LanguageUtil.applyLocale(context)
            val resources = context.resources
            val config = resources.configuration
            context = LocaleContextWrapper(context, config)
        } catch (t: Exception) {
            AnalyticsLogger.recordError(t, null)
            t.printStackTrace()
        }
        super.attachBaseContext(context)
    }

    override fun finish() {
        super.finish()
        // finish may later be followed by onDestroy, and this flag makes whichever comes first do
        // the release.
        if (!finished) {
            finished = true
            releaseTasks()
        }
    }

    /**
     * The platform calls this after each setContentView, so the setup runs when content is
     * installed, and the flag keeps it to one run.
     */
    final override fun onContentChanged() {
        // Ensure Edge-to-Edge is setup for content changes
        setupEdgeToEdgeForContent()
    }
    
    /**
     * The super call happens inside restoreBundle, reached through performCreate, where the lint
     * check cannot see it.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved state is dropped on realme and oppo devices running Android 9 or 10
        val blockRestore = ((Build.MANUFACTURER.equals("realme", ignoreCase = true) || 
                            Build.BRAND.equals("realme", ignoreCase = true) || 
                            Build.MANUFACTURER.equals("oppo", ignoreCase = true) || 
                            Build.BRAND.equals("oppo", ignoreCase = true)) &&
                            (Build.VERSION.SDK_INT == 29 || Build.VERSION.SDK_INT == 28))
        // With null, the activity and its fragments start with no restored state on those devices.
        val bundle = if (blockRestore) null else savedInstanceState
        performCreate(bundle)
    }

    /**
     * Gives the bundle the activity's class loader on listed models running Android 10, then calls super.onCreate.
     */
    fun restoreBundle(bundle: Bundle?) {
        bundle?.apply {
            val model = Build.MODEL
            // Giving the bundle the activity's class loader lets super.onCreate read custom
            // Parcelable values stored in it.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
                && model in ClipboardUtils.excludedModels
            ) classLoader = this@EdgeToEdgeActivity.classLoader
        }
        super.onCreate(bundle)
    }

    /**
     * Runs onCreate with the given state and lets the next content change set up Edge-to-Edge again.
     */
    fun performCreate(savedInstanceState: Bundle?) {

        restoreBundle(savedInstanceState);
        // Cleared after super.onCreate, so a subclass's later setContentView runs the Edge-to-Edge
        // setup for this instance.
        contentSetUp = false
    }

    override fun onDestroy() {
        super.onDestroy()
        
        // Covers activities that are destroyed without finish being called, such as on a
        // configuration change.
        if (!finished) {
            finished = true
            releaseTasks()
        }
    }
}
