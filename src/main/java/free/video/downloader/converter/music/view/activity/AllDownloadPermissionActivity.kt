/*
 * Shows a screen explaining the storage permission and returns a result telling the caller whether
 * it was granted. onCreate draws the window behind a transparent status bar, binds a
 * PermissionViewModel, turns the links in the description into LinkSpanClickListener spans
 * numbered by position, and seeds the view model's permissionGranted value from the current grant
 * state. The two labels pass clicks to ClickListener with ids 0 and 1. When a permission request
 * with code 1 returns, onRequestPermissionsResult either finishes with result -1, shows a
 * PermissionDialog, or finishes without setting a result.
 */
package free.video.downloader.converter.music.view.activity

import app.sdk.PermissionStatus
import app.util.AnalyticsLogger
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.view.WindowManager
import base.edgetoedge.EdgeToEdgeActivity
import app.ui.binding.LinearPanelBinding
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.ui.media.DialogButtonListener
import app.ui.media.PermissionDialog
import free.video.downloader.converter.music.R
import androidx.lifecycle.ViewModelProvider
import app.ui.callback.ClickListener
import app.ui.callback.LinkSpanClickListener
import http.ContentPayload
import app.permission.StoragePermissions
import androidx.core.app.ActivityCompat
import app.activity.ActivityUtils
import viewmodel.PermissionViewModel

class AllDownloadPermissionActivity : EdgeToEdgeActivity() {
    @JvmField
    var permissionDialog: PermissionDialog? = null

    @JvmField
    var binding: LinearPanelBinding? = null

    override fun getStatusBarColor(): Int? =
        null

    /**
     * A back press yields result 0, unlike the -1 set once the permissions are granted.
     */
    override fun onBackPressed() {
        this.setResult(DEFAULT_RESULT_CODE)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window1 =this.getWindow()
        window1?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        val window2 =this.getWindow()
        var view: View? =null
        if (window2 !=null) {
            view =window2.getDecorView()
        }
        view?.systemUiVisibility =View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        val window3 =this.getWindow()
        window3?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        val window4 =this.getWindow()
        window4?.setStatusBarColor(Color.TRANSPARENT)
        getDelegate().setLocalNightMode(1)
        binding = DataBindingUtil.setContentView<LinearPanelBinding>(this, R.layout.activity_all_download_permission)
        binding?.setLifecycleOwner(this)
        if (binding != null) {
            val viewModel = ViewModelProvider(this)
                .get(PermissionViewModel::class.java) as PermissionViewModel
            binding!!.setViewModel(viewModel)
        }

        val colorString4: String = this.getString(R.string.terms_of_service)
        val colorString6: String = this.getString(R.string.storage_permission_description)
        // The description and terms strings are placed into a format string, and the result is
        // parsed as HTML so its anchor tags become URLSpans.
        val fullString6: String = this.getString(R.string.storage_permission_description_fmt, colorString6, colorString4)
        binding?.labelFour?.setMovementMethod(LinkMovementMethod.getInstance())
        val spannedText: Spanned =
            Html.fromHtml(fullString6, Html.FROM_HTML_MODE_LEGACY)

        val urlSpans: Array<URLSpan> =
            spannedText.getSpans<URLSpan>(0, spannedText.length, URLSpan::class.java)
        // A Spanned from fromHtml cannot be edited, so it is copied into a builder before the
        // spans are swapped.
        val spannableSpanned: SpannableStringBuilder = SpannableStringBuilder(spannedText)

        var index = 0
        // Each URLSpan is replaced by a LinkSpanClickListener over the same range with the same
        // flags and its order index (0 for the first link, 1 for the next), so taps go to the
        // app's handler rather than opening a URL; the LinkMovementMethod set above is what makes
        // these spans clickable.
        for (urlSpan: URLSpan in urlSpans) {
            val start: Int = spannableSpanned.getSpanStart(urlSpan)
            val end: Int = spannableSpanned.getSpanEnd(urlSpan)

            val resetedSpan: LinkSpanClickListener =
                LinkSpanClickListener(this@AllDownloadPermissionActivity, index)
            val flag: Int = spannableSpanned.getSpanFlags(urlSpan)
            spannableSpanned.setSpan(resetedSpan, start, end, flag)
            spannableSpanned.removeSpan(urlSpan)
            index++
        }

        binding?.labelFour?.setText(spannableSpanned)
        binding?.labelOne?.setOnClickListener(ClickListener(this, 0))

        // The value is true when PermissionStatus reports a grant, or else when no entry of
        // StoragePermissions.permissions is denied; with two permissions where the second is
        // denied, the loop stops on it and the value stays false.
        binding?.viewModel?.permissionGranted?.let { liveData ->
            var granted = false
            if (!PermissionStatus.isGranted()) {
                var deniedPermission: String? = null
                for (permission in StoragePermissions.permissions) {
                    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        deniedPermission = permission
                        break
                    }
                }
                if (deniedPermission == null) {
                    granted = true
                }
            } else {
                granted = true
            }
            liveData.value = granted
        }

        binding?.labelTwo?.setOnClickListener(ClickListener(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        val dialog: Dialog? = permissionDialog
        // A dialog still showing is dismissed so it does not outlive the destroyed window.
        if (dialog != null && dialog.isShowing()) {
            ActivityUtils.dismiss(dialog)
        }
    }

    override fun onRequestPermissionsResult(code: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(code, permissions, grantResults)
        // Results for other request codes are left to the superclass and change nothing here.
        if (code == 1) {
            if (!PermissionStatus.isGranted()) {
                val requiredPermissions = StoragePermissions.permissions
                var deniedPermission: String? = null

                for (permission in requiredPermissions) {
                    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        deniedPermission = permission
                        break
                    }
                }

                if (deniedPermission != null) {
                    // Counts denied permissions for which Android no longer offers a rationale,
                    // the state after a user has refused further prompts, where another request
                    // would not show the system dialog.
                    var noAskCount = 0
                    for (permission in requiredPermissions) {
                        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            noAskCount++
                        }
                    }
                    // If any such permission exists, a dialog with confirm and cancel buttons is
                    // shown, whose DialogButtonListener instances share one ContentPayload and
                    // differ by 0 and 1; otherwise the screen simply closes.
                    if (noAskCount > 0) {
                        AnalyticsLogger.logEvent(this, "action_photo_permission_show_c", null)
                        val payload = ContentPayload(5, this)
                        val content: String = getString(R.string.permission_setting_fmt, "App")
                        this.permissionDialog = PermissionDialog(this).apply {
                            title = content
                            positiveText = getString(R.string.ads_disabled_purchase_license_action_success)
                            positiveListener = DialogButtonListener(payload, 0)
                            negativeText = getString(R.string.cancel)
                            negativeListener = DialogButtonListener(payload, 1)
                            // Inside apply, isShowing and showDialog refer to the new dialog, so
                            // it is shown once after its fields are set.
                            if (!isShowing()) {
                                ActivityUtils.showDialog(this)
                            }
                        }
                    } else {
                        AnalyticsLogger.logEvent(this, "action_photo_permission_no", null)
                        this.finish()
                    }
                } else {
                    this.onPermissionReallyGranted()
                }
            } else {
                this.onPermissionReallyGranted()
            }
        }
    }

    /**
     * -1 is Activity.RESULT_OK, telling the caller the storage permissions are in place.
     */
    private fun onPermissionReallyGranted() {
        AnalyticsLogger.logEvent(this, "action_photo_permission_allow", null)
        this.setResult(-1)
        this.finish()
    }

    companion object {
        private const val DEFAULT_RESULT_CODE = 0
    }
}
