/*
 * Runs the media action sheet through the fragment lifecycle. onCreate sets the style and reads
 * "key_from_type" from the arguments, and onViewCreated routes item clicks to onClick and adjusts
 * items by that type. onStart closes the dialog when no listener is set, then pins the window to
 * the bottom. Every click dismisses the sheet, even one whose id matches no action. The listener
 * is a plain field, so it is dropped on destroy and is not restored if the fragment is recreated.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.ActionItemsBaseBinding
import com.synerix.android.vidma.player.R

/**
 * Bottom action sheet; each recognised tap reports one ActionType value to listener.
 */
class MediaActionDialog : DialogFragment() , View.OnClickListener {

    private lateinit var binding: ActionItemsBaseBinding
    var listener: ((ActionType) -> Any?)? = null

    /**
     * Stays empty when the argument is missing, so neither the network-stream nor the audio
     * adjustments apply.
     */
    private var fromType: String = ""

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        // Any exception from super.show is swallowed here, so callers never see a failure from
        // showing the dialog.
        runCatching {
            super.show(fragmentManager, tag)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Ids are matched as integer literals; a view with any other id reports nothing but is
            // still dismissed below.
            2131428773 -> listener?.invoke(ActionType.MENU_RENAME)
            2131428667 -> listener?.invoke(ActionType.MENU_DELETE)
            2131428785 -> listener?.invoke(ActionType.MENU_SHARE)
            2131428682 -> listener?.invoke(ActionType.MENU_EDIT)
            2131428666 -> listener?.invoke(ActionType.DEBUG)
            2131428707 -> listener?.invoke(ActionType.MENU_INFO)
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 2132083000)
        // With no listener the fragment does not show as a dialog, so a recreated instance that
        // lost its listener stays hidden.
        if (listener == null) showsDialog = false
        fromType = arguments?.getString("key_from_type").orEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_item_action, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        if (listener == null) {
            dismiss()
        }

        dialog?.window?.let {
            val lp = it.attributes
            if (lp != null) {
                // The edited attributes are written back below so the window applies the dim, full
                // width, content height and bottom gravity.
                lp.dimAmount = 0.2f
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.gravity = Gravity.BOTTOM
                it.attributes = lp
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.itemOne.setOnClickListener(this)
        binding.itemSix.setOnClickListener(this)
        binding.itemSeven.setOnClickListener(this)
        binding.itemFour.setOnClickListener(this)
        binding.itemThree.setOnClickListener(this)
        binding.tvInfo.setOnClickListener(this)
        binding.tvDebug.isVisible = false
        if (binding.tvDebug.isVisible) {
            binding.tvDebug.setOnClickListener(this)
        }

        if (fromType == "type_network_stream") {
            binding.tvDebug.isVisible = false
            binding.tvInfo.isVisible = false
        }

        if(fromType == "type_audio"){
            binding.itemFour.apply {
                setTitle(context.getString(R.string.cut_and_convert))
            }
        }

    }

}
