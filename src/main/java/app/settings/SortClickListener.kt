package app.settings

import android.view.View
import app.media3.SortField
import app.media3.SortOrder

/**
 * Clicks of the sort dialog. Kinds 0 to 3 pick the field (date, name, length, size), 4 and 5 the
 * order (the right panel descending, the left ascending), 6 confirms: the choice goes to
 * onSortSelected and the dialog closes.
 */
class SortClickListener(private val fragment: SortFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.updateSortField(SortField.DATE)
            1 -> fragment.updateSortField(SortField.NAME)
            2 -> fragment.updateSortField(SortField.LENGTH)
            3 -> fragment.updateSortField(SortField.SIZE)
            4 -> fragment.updateSortOrder(SortOrder.DESC)
            5 -> fragment.updateSortOrder(SortOrder.ASC)
            else -> {
                fragment.onSortSelected?.invoke(fragment.sortField, fragment.sortOrder)
                fragment.dismiss()
            }
        }
    }
}
