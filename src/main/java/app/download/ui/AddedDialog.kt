/*
 * Shows a bottom sheet confirming that an item was added, with the passed name shown in the app's
 * primary color inside a localized message. onCreateView inflates the binding, and onViewCreated
 * fills the message and attaches two ActionClickListener instances, with indexes 0 and 1, to the
 * subtitle and title views. A show event is logged when the view is created and a close event on
 * dismissal, just before onDismissCallback runs.
 */
package app.download.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.media2.GlobalConfig
import androidx.databinding.DataBindingUtil
import app.tls.AppHelper
import app.ui.binding.CardTextBinding2
import com.bumptech.glide.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import free.video.downloader.converter.music.R
import views.ClickUtils

class AddedDialog(val name: String): BottomSheetDialogFragment() {
    /**
     * Null until onCreateView runs; every later use goes through safe calls, so a missing binding
     * turns those steps into no-ops.
     */
    var fragmentAddedDialogBinding: CardTextBinding2? = null
    @JvmField
    var onDismissCallback: (() -> Unit)? = null
    @JvmField var onShowCallback: (() -> Any?)? = null
    @JvmField var onCloseCallback: (() -> Any?)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentAddedDialogBinding = DataBindingUtil.inflate<CardTextBinding2>(inflater, 2131624026, container, false)
        return fragmentAddedDialogBinding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AppUtils.logEvent("vp_4_1_web_dl_added_close")
        onDismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.logEvent("vp_4_1_web_dl_added_show")
        // With no name the message is formatted with an empty argument, so there is nothing to
        // highlight.
        if (TextUtils.isEmpty(name)) {
            fragmentAddedDialogBinding?.countText?.text = view.context.getString(R.string.all_snackbar, "")
        } else {
            var text: CharSequence = view.context.getString(R.string.all_snackbar, name)
            fragmentAddedDialogBinding?.apply {
                countText?.run {
                    val color = view.context.getColor(R.color.color_app_primary)
                    try {
                        // indexOf finds the first occurrence of the name. For example, if the
                        // formatted text were "Added clip.mp4", index is 6 and indexEnd is 14. If
                        // the name is not found, index is -1 and setSpan throws; the catch below
                        // absorbs that.
                        val index = text.indexOf(name)
                        val indexEnd = index + name.length
                        text = SpannableStringBuilder(text).apply {
                            // INCLUSIVE_EXCLUSIVE means text inserted at the span's start takes
                            // the color, while text inserted at its end does not.
                            setSpan(ForegroundColorSpan(color), index, indexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                    } catch (e: Throwable) {
                        AppHelper.wrapFailure(e)
                    }
                    // Runs whether or not styling succeeded, so a failed span still leaves the
                    // plain formatted message visible.
                    this.text = text
                }
            }
        }
        fragmentAddedDialogBinding?.apply {
            subtitleText?.let { ClickUtils.setClickListener(it, ActionClickListener(this@AddedDialog, 0)) }
            titleText?.let { ClickUtils.setClickListener(it, ActionClickListener(this@AddedDialog, 1)) }
        }
        GlobalConfig.isNewUserActivation
    }
}
