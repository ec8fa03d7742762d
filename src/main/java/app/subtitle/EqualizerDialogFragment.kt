/*
 * Shows equalizer settings in a bottom sheet that closes itself when collapsed. updateEqualizer
 * stores the data and flags in fields and pushes them to the view at once if the binding exists.
 * If the view does not exist yet, onViewCreated applies the stored values after inflation, so
 * callers may supply data before or after the view is created. onCreateView inflates the layout
 * only while a context is attached and otherwise returns null. The equalizer view reports its
 * changes through a ConsentHolder built around this fragment.
 */
package app.subtitle

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.billing2.ConsentHolder
import app.ui.binding.BaseEqualizerBinding
import com.synerix.android.media.player.EqualizerData
import com.synerix.android.vidma.player.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.dialog.BottomSheetBaseDialog
import app.player.tracks.EqualizerListener

class EqualizerDialogFragment : BottomSheetBaseDialog() {

    var viewModel: EqualizerListener? = null
    private var binding: BaseEqualizerBinding? = null
    private var equalizerData: EqualizerData? = null
    /**
     * These defaults only reach the view together with a non-null equalizerData, in
     * updateEqualizer or onViewCreated.
     */
    private var isEnabled = false
    private var showLabels = true

    override fun getPeekHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT


    /**
     * Collapsing the sheet is treated as closing it, so the dialog is dismissed instead of staying
     * at its wrap-content peek height.
     */
    override fun onViewBound(newState: Int, bottomSheet: View) {
        if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
            dismissSafely()
        }
    }

    fun updateEqualizer(
        data: EqualizerData,
        enabled: Boolean,
        labels: Boolean,
    ) {
        equalizerData = data
        isEnabled = enabled
        showLabels = labels
        // Does nothing while the binding is null; onViewCreated later applies the values saved
        // just above.
        binding?.equalizerView?.setData(data, enabled, labels)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a context the binding stays null, so this returns null and the setup in
        // onViewCreated is skipped.
        if (context != null) {
            binding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_equalizer_setting, null, false)
        }
        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.equalizerView?.let {
            it.setOnEqualizerChangeListener(ConsentHolder(8, this));
            equalizerData?.let { data ->
                it.setData(data, isEnabled, showLabels);
            }
        };
    }

    /** The player's name for [updateEqualizer]: the presets and levels to show, enabled, labelled. */
    fun equalizerPresets(data: EqualizerData, enabled: Boolean, labels: Boolean) = updateEqualizer(data, enabled, labels)

    /** The player's name for [viewModel]: the listener that applies the equalizer changes. */
    var toneVariationsDelegate: EqualizerListener?
        get() = viewModel
        set(value) {
            viewModel = value
        }
}
