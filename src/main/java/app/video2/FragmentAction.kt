package app.video2

import app.dialog.CannotFindDialogFragment

/**
 * Deferred fragment action picked by type: 0 returns the owner's parent fragment, which throws if
 * there is none; any other value shows the not-found dialog.
 */
class FragmentAction(private val owner: VideoListFragment, private val type: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        when (type) {
            0 -> {
                return owner.requireParentFragment()
            }
            else -> {
                CannotFindDialogFragment().show(owner.childFragmentManager, "OtherVideoDialog")
                return Unit
            }
        }
    }
}
