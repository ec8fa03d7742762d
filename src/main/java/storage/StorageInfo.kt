package storage

/**
 * What AppUtils.queryFileInfo found at a path or content URI: whether a file is there, and its
 * size in bytes (0 when absent). StorageChecker hands it to the download sheets, which open the
 * finished task when its file still exists and download it again otherwise.
 */
class StorageInfo {
    var exists: Boolean = false
    var size: Long = 0L
}
