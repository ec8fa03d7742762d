package app.download.ui2

/**
 * The file-type filter of the downloads screen; each matches a task's fileType (1 video, 2 image,
 * 3 music, 4 other file), ALL matches every task.
 */
enum class TabType {
    ALL,
    VIDEO,
    IMAGE,
    MUSIC,
    FILE
}
