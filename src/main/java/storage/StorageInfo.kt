package storage

/**
 * What AppUtils.queryFileInfo found at a path or content URI: whether a file is there, and its
 * size in bytes (0 when absent).
 */
class StorageInfo {
    var exists: Boolean = false
    var size: Long = 0L
}
