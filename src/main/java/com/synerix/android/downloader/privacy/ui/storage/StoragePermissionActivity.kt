/*
 * Shows a storage-permission screen whose description text carries tappable links, and reports
 * through the activity result whether access was obtained. onCreate binds the layout to
 * StoragePermissionViewModel, swaps each HTML link span for a PrivacyLinkSpan, wires the agree and
 * cancel buttons, and seeds grantedState from the current access check. onRequestPermissionsResult
 * reruns the same check for request code 1: success finishes with RESULT_OK, permissions that can
 * no longer be requested open a settings dialog, and any other refusal just finishes. A back press
 * finishes with DEFAULT_STATE.
 */
package com.synerix.android.downloader.privacy.ui.storage

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.synerix.android.downloader.privacy.R
import app.permission.StoragePermissions
import privacybinding.ActivityStoragePermissionBinding
import app.access.FullAccessChecker
import privacy2.DialogClickListener
import privacy2.PrivacyLinkSpan
import privacy2.StoragePermissionClickListener
import storageui.StoragePermissionViewModel
import privacy2.ToastClickListener

class StoragePermissionActivity : AppCompatActivity() {

    companion object {
        /**
         * Its value 0 equals Activity.RESULT_CANCELED, so a caller reads a back press as a cancel.
         */
        const val DEFAULT_STATE = 0
    }

    private var binding: ActivityStoragePermissionBinding? = null

    override fun onBackPressed() {
        setResult(DEFAULT_STATE)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_storage_permission)
        binding?.lifecycleOwner = this
        binding?.viewModel = ViewModelProvider(this).get(StoragePermissionViewModel::class.java)

        // Without LinkMovementMethod the TextView does not route taps to clickable spans, so the
        // PrivacyLinkSpans set below would never fire.
        binding?.descriptionText?.movementMethod = LinkMovementMethod.getInstance()
        val string = getString(
            R.string.storage_permission_description_fmt,
            getString(R.string.storage_permission_description),
            getString(R.string.terms_of_service)
        )
        // The anchors in the formatted string become URLSpans here, and the loop below finds and
        // replaces them.
        val spanned = Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY)
        val spannableStringBuilder = SpannableStringBuilder(spanned)
        val urlSpans = spannableStringBuilder.getSpans(0, spanned.length, URLSpan::class.java)
        // Replace each URL span with a clickable span that knows the link's index
        for ((index, span) in urlSpans.withIndex()) {
            val start = spannableStringBuilder.getSpanStart(span)
            val end = spannableStringBuilder.getSpanEnd(span)
            // The original flags are copied so the new span keeps the same behaviour when text is
            // inserted at its edges.
            val flags = spannableStringBuilder.getSpanFlags(span)
            val privacyLinkSpan = PrivacyLinkSpan(this, index)
            spannableStringBuilder.setSpan(privacyLinkSpan, start, end, flags)
            // Removing the URLSpan leaves the PrivacyLinkSpan as the only clickable span on that
            // range.
            spannableStringBuilder.removeSpan(span)
        }
        binding?.descriptionText?.text = spannableStringBuilder

        binding?.agreeButton?.setOnClickListener(StoragePermissionClickListener(this))
        // Access counts as granted if FullAccessChecker reports it or every listed permission is
        // granted; all returns true on an empty list, so no permissions also counts as granted.
        binding?.viewModel?.grantedState?.value =
            FullAccessChecker.isGranted() ||
                    StoragePermissions.permissions.all {
                        ContextCompat.checkSelfPermission(
                            this,
                            it
                        ) == PackageManager.PERMISSION_GRANTED
                    }
        binding?.cancelButton?.setOnClickListener(ToastClickListener(this))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is handled; results for any other code are ignored.
        when (requestCode) {
            1 -> {
                // The check reads the current permission state again instead of reading
                // grantResults.
                if (FullAccessChecker.isGranted() ||
                    StoragePermissions.permissions.all {
                        ContextCompat.checkSelfPermission(
                            this,
                            it
                        ) == PackageManager.PERMISSION_GRANTED
                    }
                ) {
                    setResult(RESULT_OK)
                    finish()
                } else {
                    // Permissions that can no longer be requested send the user to the settings
                    if (StoragePermissions.permissions.count { !ActivityCompat.shouldShowRequestPermissionRationale(this, it) }
                        .let { count -> count > 0 }
                    ) {
                        val builder = AlertDialog.Builder(this)
                        builder.setMessage(getString(R.string.permission_setting_fmt, "App"))
                            .setNegativeButton(
                                R.string.cancel,
                                DialogClickListener(
                                    this, 0
                                )
                            )
                            .setPositiveButton(
                                R.string.ads_disabled_purchase_license_action_success,
                                DialogClickListener(
                                    this, 1
                                )
                            )
                            .create().show()
                    } else {
                        finish()
                    }
                }
            }
        }
    }
}
