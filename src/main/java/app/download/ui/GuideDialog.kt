/*
 * Shows a one-view guide tip as a bottom sheet. A show event is logged in onCreate, and the label
 * view gets ClickListener(13, this). Every dismissal then invokes callBack2.
 */
package app.download.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.TextLabelBinding
import com.bumptech.glide.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import free.video.downloader.converter.music.R
import app.ui.click.ClickListener

class GuideDialog(callBack: Any?, val callBack2: (() -> Any?)?) :
    BottomSheetDialogFragment() {
    var binding: TextLabelBinding? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialogTheme)
        AppUtils.logEvent("vp_4_1_web_dl_button_tip_show")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation happens only while a context is attached. Otherwise binding stays null and
        // onCreateView returns null, so no view is shown. The layout is inflated without a parent,
        // and the dialog attaches the root itself.
        context?.let {
            binding = DataBindingUtil.inflate<TextLabelBinding>(
                LayoutInflater.from(it),
                2131624031,
                null,
                false
            ) as TextLabelBinding?
        }
        binding?.labelView?.setOnClickListener(ClickListener(13, this))
        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callBack2?.invoke()
    }
}
