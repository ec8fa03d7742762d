package app.dialog

/**
 * The entries of a media item's action sheet (MediaActionDialog), handled by MenuActionHandler.
 */
enum class ActionType {
    MENU_RENAME,
    MENU_DELETE,
    MENU_SHARE,
    MENU_EDIT,
    DEBUG,
    MENU_INFO
}
