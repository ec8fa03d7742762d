package callbacks

/**
 * The listener OnlineFragment hands to its bookmark grid's DownloadAdapter (kind 29, host the
 * fragment). Nothing calls it; ItemLongClickListener reads its host (the OnlineFragment) to switch
 * the grid into drag mode on a long press.
 */
class ItemActionCallback(@JvmField val kind: Int, @JvmField val host: Any?)
