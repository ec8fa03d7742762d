package callbacks

/**
 * What AppHelper.openWithPlaylist hands the built playlist to: (list of media, index to start at).
 * The app's two-argument actions (TipDialogAction, ActionHandler) are this function type.
 */
typealias PlaylistAction = (Any?, Any?) -> Unit
