/*
 * Shows a dialog with a 0.8 width fraction in which the user picks a sort field and a sort
 * direction. The fragment holds the current field and order, shows them as selected states on four
 * field items and two direction panels, and relabels the panels to suit the field. Callers must
 * set sortField, sortOrder and entrance before the view is created, because onViewCreated copies
 * the first two into the saved pair and logs entrance. Each click listener receives this fragment
 * and its own index.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.AppUtils
import app.ui.binding.SettingsBinding
import app.dialog.FractionWidthDialog
import app.media3.SortField
import app.media3.SortOrder

class SortFragment : FractionWidthDialog() {
    override fun getWidthFraction(): Float = 0.8f
    var onSortSelected: Function2<SortField, SortOrder, Unit>? = null
    /**
     * Assigned only in onCreateView, so updateSortField and updateSortOrder throw if they are
     * called before the view exists.
     */
    lateinit var binding: SettingsBinding
    var sortField = SortField.DATE
    var sortOrder = SortOrder.DESC
    var entrance: String = ""
    var savedSortField = SortField.DATE
    var savedSortOrder = SortOrder.DESC

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, 2131624064, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstItem.setOnClickListener(SortClickListener(this, 0))
        binding.thirdItem.setOnClickListener(SortClickListener(this, 1))
        binding.secondItem.setOnClickListener(SortClickListener(this, 2))
        binding.fourthItem.setOnClickListener(SortClickListener(this, 3))
        binding.rightPanel.root.setOnClickListener(SortClickListener(this, 4))
        binding.leftPanel.root.setOnClickListener(SortClickListener(this, 5))
        binding.titleView.setOnClickListener(SortClickListener(this, 6))
        // Remember the selection the dialog was opened with
        val sortField = sortField
        savedSortField = sortField
        savedSortOrder = sortOrder
        // Applying both values here makes the dialog open with the current choice selected and the
        // panels labelled.
        updateSortField(sortField)
        updateSortOrder(sortOrder)
        AppUtils.logEventWithBuilder("vp_1_2_home_sort_mode_tap", SortAnalyticsAction(this, 0))
    }

    fun updateSortField(sortField: SortField) {
        this.sortField = sortField
        binding.firstItem.isSelected = sortField == SortField.DATE
        binding.thirdItem.isSelected = sortField == SortField.NAME
        binding.secondItem.isSelected = sortField == SortField.LENGTH
        binding.fourthItem.isSelected = sortField == SortField.SIZE
        // With no attached context, the selection flags are still updated but the panel labels
        // keep their previous text.
        val context = context ?: return
        // Labels for the descending (right) and ascending (left) panels
        val (rightText, leftText) = when (sortField) {
            SortField.DATE -> {
                context.getString(2132018037) to context.getString(2132018054)
            }

            SortField.NAME -> {
                "Z" to "A"
            }

            SortField.LENGTH -> {
                context.getString(2132018023) to context.getString(2132018133)
            }

            SortField.SIZE -> {
                context.getString(2132018015) to context.getString(2132018139)
            }
        }
        // Each panel shows its own label as primary text and the other label as secondary text;
        // for NAME, the right panel reads Z then A and the left panel reads A then Z.
        binding.rightPanel.primaryText.text = rightText
        binding.rightPanel.secondaryText.text = leftText
        binding.leftPanel.primaryText.text = leftText
        binding.leftPanel.secondaryText.text = rightText
    }

    fun updateSortOrder(sortOrder: SortOrder) {
        this.sortOrder = sortOrder
        // The right panel stands for descending order and the left panel for ascending order,
        // which matches the labels set in updateSortField.
        binding.rightPanel.root.isSelected = sortOrder == SortOrder.DESC
        binding.leftPanel.root.isSelected = sortOrder == SortOrder.ASC
    }
}
