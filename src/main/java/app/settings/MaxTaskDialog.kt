/*
 * Shows a dialog of task-count options and keeps maxTaskNum in step with the option the user
 * selects. On open, the downloader's stored maximum is clamped to 1..5 and the child at position
 * maxTaskNum − 1 is marked as selected. Tapping an option selects only that one, and updateOption
 * reads the new count from its label. The value is written back to NovaDownloader only on dismiss,
 * and dismissListener runs afterwards.
 */
package app.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.forEachIndexed
import androidx.databinding.DataBindingUtil
import app.dialog.FractionWidthDialog
import app.ui.binding.CompatLayoutBinding
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.vidma.player.R

class MaxTaskDialog : FractionWidthDialog() {

    private lateinit var binding: CompatLayoutBinding
    private var maxTaskNum = 3

    var dismissListener: (() -> Any?)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_task_setting, container, false)
        return binding.root
    }

    override fun getWidthFraction() = 0.8f

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keep the stored value within the range of the offered options (1..5).
        maxTaskNum = NovaDownloader.getMaxTaskNum()
        if (maxTaskNum > 5) {
            maxTaskNum = 5
        }
        if (maxTaskNum < 1) {
            maxTaskNum = 1
        }
        binding.layoutRoot.forEachIndexed { index, child ->
            updateOption(child, maxTaskNum == (index + 1))
            // Each tap clears the selection from every sibling. maxTaskNum then takes the tapped
            // option's number.
            child.setOnClickListener { v ->
                binding.layoutRoot.forEachIndexed { _, other ->
                    updateOption(other, other == v)
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // onDismiss fires on any dismissal, so the current selection is saved however the dialog
        // closes.
        NovaDownloader.setMaxTaskNum(maxTaskNum)
        dismissListener?.invoke()
    }

    private fun updateOption(child: View, selected: Boolean) {
        child.isSelected = selected
        // The option's label holds the task count it stands for.
        runCatching {
            // A missing tvNum or a non-numeric label throws here. runCatching swallows the error
            // and leaves maxTaskNum unchanged.
            val tv = child.findViewById<TextView>(R.id.tvNum)
            if (selected) {
                maxTaskNum = tv.text.toString().toInt()
            }
        }
    }
}
