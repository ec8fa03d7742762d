/*
 * Runs one of two fragment actions picked by type: 0 shows a CannotFindDialogFragment in the
 * owner's child fragment manager and returns Unit, and any other type returns the owner's parent
 * fragment, throwing if there is none.
 */
package app.library.ui

import app.dialog.CannotFindDialogFragment
import app.dialog.FractionWidthDialog

class FragmentActions(
    private val owner: BaseRecyclerFragment,
    private val type: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                val instance: FractionWidthDialog = CannotFindDialogFragment()
                val fm = owner.childFragmentManager
                instance.show(fm, "OtherVideoDialog")
                return Unit
            }
            else -> {
                val p = owner.requireParentFragment()
                return p
            }
        }
    }
}
