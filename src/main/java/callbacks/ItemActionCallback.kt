package callbacks

/**
 * The listener OnlineFragment hands to its bookmark grid's DownloadAdapter (kind 29, target the
 * fragment). The adapter only keeps it: nothing in the tree calls it, so it carries no behaviour
 * beyond naming the kind and the target.
 */
class ItemActionCallback(@JvmField val kind: Int, @JvmField val target: Any?)
