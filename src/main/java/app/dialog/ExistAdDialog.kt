/*
 * Shows an exit confirmation dialog that may carry an ad. The primary text dismisses and then
 * calls the listener's onExitConfirmed, while the secondary text only dismisses. On view creation
 * it asks AdShowHelper for an ad for the "exist_dialog" slot, binds it, and keeps it only if it
 * was placed in the card. Dismissal pauses and releases that kept ad.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads.admob.AdWrapper
import app.ads2.AdShowHelper
import app.service.adapter.ServiceAdapter
import app.ui.binding.CardInfoBinding
import androidx.databinding.DataBindingUtil
import com.synerix.android.vidma.player.R

class ExistAdDialog : FractionWidthDialog() {

    private lateinit var binding: CardInfoBinding
    var listener: app.home.ui.HomeCallback? = null
    private var adHolder: AdWrapper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_ad_confirm, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        adHolder?.onPause()
        adHolder = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.primaryText.setOnClickListener {
            dismiss()
            listener?.onExitConfirmed()
        }
        binding.secondaryText.setOnClickListener {
            dismiss()
        }
        activity?.let {
            AdShowHelper.showFirstEligible(
                it,
                listOf("exist_dialog"),
                listOf(1)
            )?.let { ad ->
                ad.onBind(ServiceAdapter(6))
                // Only an ad that actually went into the card is kept, so onDismiss pauses just an
                // ad that was displayed.
                if (ad.showInContainer(binding.card)) {
                    adHolder = ad
                }
            }
        }
    }

}
