/*
 * Collects a star rating, free text, an optional contact address and picked images, then hands
 * them with device and app details to FeedbackUtil for upload. Intent extras decide the rating,
 * colours, the submit URL, whether image upload appears, whether submission runs from the button
 * or from a menu item, and whether a Discord link is offered. FeedbackStore.submitState records
 * the outcome: true once an upload is launched, false when the user backs out or there is no
 * content. Picked image URIs go into FeedbackViewModel, and submitFeedback passes its pending
 * entries to the upload.
 */
package com.synerix.android.lib.feedback

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import feedback.FeedbackImageAdapter
import feedback.FeedbackStore
import app.ui.style.FeedbackUtil
import feedback.FeedbackViewModel
import app.ui.style.SpacingDecoration
import app.ui.style.StyleData
import feedbackbinding.ActivityFeedbackBinding

/**
 * Open so subclasses can supply their own theme through getFeedbackThemeResId (getThemeResId is ContextThemeWrapper's).
 */
open class FeedbackActivity : AppCompatActivity() {

    private lateinit var style: StyleData
    lateinit var feedbackBinding: ActivityFeedbackBinding
    /**
     * The view model is created on first access, which happens in onCreate when the binding is
     * assigned.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(FeedbackViewModel::class.java) }
    /**
     * Rating taken from the "stars" extra and sent as the rating field on every submission.
     */
    private var starCount = 0
    /**
     * When true, the submit button is hidden and submission comes from the menu_submit item
     * instead.
     */
    private var isSubmitAction = false
    private var maxImageCount = 0
    private var hasDiscordUrl = false
    private var discordUrl: String? = ""

    /**
     * Only picker results that come back with this code are added as images in onActivityResult.
     */
    private val pickImageRequestCode = 101

    open fun getFeedbackThemeResId(): Int {
        return R.style.Theme_AppReviewKit_Feedback
    }

    /**
     * Only uiMode survives from the incoming override; every other field is reset to the base
     * context's configuration, so an override that changes font scale or locale has that change
     * discarded.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 35 and above the subclass theme from getFeedbackThemeResId is applied here, after
        // super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            setTheme(getFeedbackThemeResId())
        }
        feedbackBinding =
            DataBindingUtil.setContentView<ActivityFeedbackBinding>(this, R.layout.activity_feedback)
                .apply {
                    viewModel = this@FeedbackActivity.viewModel
                    lifecycleOwner = this@FeedbackActivity
                }

        starCount = intent.getIntExtra("stars", 0)
        // Writes the "feedback_submit_url" extra into FeedbackUtil's submitUrl field by
        // reflection; runCatching swallows any failure, leaving the field as it was.
        runCatching { FeedbackUtil::class.java.getDeclaredField("submitUrl").apply { isAccessible = true }.set(FeedbackUtil, intent.getStringExtra("feedback_submit_url")) }
        discordUrl = intent.getStringExtra("feedback_discord_url")
        // Both null and an empty string leave hasDiscordUrl false, which hides the Discord menu
        // item.
        hasDiscordUrl = !discordUrl.isNullOrEmpty()
        val primaryColor = intent.getIntExtra("primary_color", this.getColor(R.color.theme_color))
        val accentColor = intent.getIntExtra("accent_color", this.getColor(R.color.default_color_500))
        val primaryTextColor = intent.getIntExtra("text_primary_color", this.getColor(R.color.text_primary))
        style = StyleData(primaryColor, primaryTextColor, accentColor)

        supportActionBar?.title = getString(R.string.skd_kit_feedback)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val intent = this.intent
        val keyUploadImage = intent.getBooleanExtra("key_upload_image", false)
        isSubmitAction = intent.getBooleanExtra("feedback_action_submit", false)
        viewModel.showImageUpload.value = keyUploadImage
        if (keyUploadImage) {
            intent?.also { i ->
                maxImageCount = i.getIntExtra("key_img_max_count", 0)
                // The maximum count is formatted into the label, for example 3 into the
                // feedback_image_count string.
                feedbackBinding.imageCountText.text =
                    String.format(resources.getString(R.string.feedback_image_count), maxImageCount)
                i.getBooleanExtra("key_img_show_camera", false)
            }
        }
        if (!isSubmitAction) {
            feedbackBinding.submitButton.setOnClickListener {
                // Text in the input box or a non-blank "extra_content" extra counts as content.
                val hasContent = feedbackBinding.contentInput.text.toString().isNotEmpty() ||
                    !intent?.getStringExtra("extra_content").isNullOrBlank()
                if (hasContent) {
                    onBackPressed()
                } else {
                    FeedbackStore.submitState.value = false
                }
                // submitFeedback runs after either branch and builds its own message from the same
                // two sources.
                submitFeedback(starCount)
            }
        } else {
            feedbackBinding.submitButton.visibility = View.GONE
        }

        // setup touch state
        feedbackBinding.submitButton.setTextColor(style.primaryTextColor)
        try {
            // 8dp in pixels; at density 2.0 the radius is 16px.
            val cornerRadius = resources.displayMetrics.density * 8
            val btnDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setCornerRadius(cornerRadius)
                setColor(style.themeColor)
            }
            val btnTouchDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setCornerRadius(cornerRadius)
                setColor(this@FeedbackActivity.getColor(com.synerix.android.lib.feedback.R.color.colorAccent))
            }
            val btnBg = StateListDrawable()
            // StateListDrawable uses the first state set that matches, and the empty array matches
            // every state, so the pressed entry must be added first or it would never be chosen.
            btnBg.addState(intArrayOf(android.R.attr.state_pressed), btnTouchDrawable)
            btnBg.addState(intArrayOf(), btnDrawable)
            feedbackBinding.submitButton.background = btnBg
        } catch (e: Throwable) {
            feedbackBinding.submitButton.setBackgroundColor(style.themeColor)
        }

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        feedbackBinding.imageList.layoutManager = layoutManager
        feedbackBinding.imageList.addItemDecoration(
            SpacingDecoration((10.0f * Resources.getSystem().displayMetrics.density + 0.5f).toInt())
        )
        val imageAdapter = FeedbackImageAdapter(this, viewModel)
        feedbackBinding.imageList.adapter = imageAdapter

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // On API 35 and above the content input is padded at the top by the system bar inset,
            // and the insets are then consumed so other views do not apply them again.
            ViewCompat.setOnApplyWindowInsetsListener(feedbackBinding.contentInput) { v, insets ->
                v.updatePadding(
                    top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                )
                insets.consumeSystemWindowInsets()
            }
        }
    }

    /**
     * Builds the message, returns early with a toast when it is empty, then pairs each form field
     * key with a value, sets submitState to true and launches the upload with the pending images.
     */
    fun submitFeedback(rating: Int) {
        val msg = StringBuilder()

        val userFeedback = feedbackBinding.contentInput.text.toString()

        val feedbackTitle = intent?.getStringExtra("extra_content")
        msg.append(userFeedback)

        // A non-blank title is appended in brackets; input "slow" with title "Crash" becomes
        // "slow【Crash】".
        if (!feedbackTitle.isNullOrBlank()) {
            msg.append("【")
                .append(feedbackTitle)
                .append("】")
        }

        if (TextUtils.isEmpty(msg)) {
            Toast.makeText(this, R.string.feedback_content_empty, Toast.LENGTH_SHORT).show()
            return
        }

        val message = msg.toString()

        val contact = feedbackBinding.emailInput.text.toString()
        val context = applicationContext
        val entries = listOf(
            "entry.675474846" to contact,
            "entry.1870863101" to message,
            "entry.963381535" to "$rating",
            "entry.1001397669" to (try {
                // A missing version name becomes an empty string rather than null.
                packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
            } catch (e: Exception) {
                ""
            }),
            "entry.1086974626" to "Android${Build.VERSION.RELEASE}-Api${Build.VERSION.SDK_INT}-${Build.VERSION.CODENAME}",
            "entry.190780136" to "${Build.MANUFACTURER}-${Build.BRAND}-${Build.MODEL}-${if (Process.is64Bit()) "64bit" else "32bit"}",
            "entry.325081672" to resources.configuration.locales[0].toString(),
            "entry.1641605667" to applicationContext.packageName,
            "entry.2073631984" to (try {
                val packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // longVersionCode exists only from API 28; older releases widen the int
                    // versionCode to a Long.
                    packageInfo.longVersionCode
                } else packageInfo.versionCode.toLong()
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                0L
            }).toString()
        )
        val formData = listOf(*entries.toTypedArray())
        // Each key appears once in the list, so no value is overwritten when the list becomes a
        // map.
        val form = formData.toMap()

        val content = form["entry.1870863101"]
        if (content?.isNotEmpty() == true) {
            FeedbackStore.submitState.value = true
            FeedbackUtil.launchUpload(
                finalFields = form,
                imageGribPaths = viewModel.pendingEntries.value,
                application = context
            )
        } else {
            FeedbackStore.submitState.value = false
        }

        // The confirmation toast is posted to the main thread after the upload has been started.
        runOnUiThread {
            Toast.makeText(
                this@FeedbackActivity,
                getString(R.string.leave_feedback),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            pickImageRequestCode -> if (resultCode == RESULT_OK) {
                data?.data?.also {
                    viewModel.addImage(it.toString())
                    // The whole list is redrawn because the adapter is not told which position was
                    // added.
                    feedbackBinding.imageList.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onBackPressed() {
        // Backing out always marks the submission as not sent before the activity closes.
        FeedbackStore.submitState.value = false
        super.onBackPressed()
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu is inflated only when at least one item will be visible; with isSubmitAction
        // true and no Discord URL, only the submit item shows.
        if (isSubmitAction || hasDiscordUrl) {
            val inflater = menuInflater
            inflater.inflate(R.menu.feedback, menu)
            val item = menu?.findItem(R.id.menu_submit)
            item?.isVisible = isSubmitAction
            val discordItem = menu?.findItem(R.id.menu_discord)
            discordItem?.isVisible = hasDiscordUrl
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is routed through onBackPressed so submitState is cleared, and returning
        // true consumes the event.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            R.id.menu_submit -> {
                submitFeedback(starCount)
                return true
            }

            R.id.menu_discord -> {
                try {
                    // This item is shown only when discordUrl is non-empty, so it always has a
                    // value to parse here.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(discordUrl))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } catch (e: Exception) {
                    // An exception from startActivity, for example when no app can handle the
                    // link, is only logged, and the item still counts as handled.
                    Log.e("Feedback", "no such activity")
                }
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

}
