package app.download

import app.permission.StoragePermissions

/**
 * The permissions saving downloads to the album needs (the storage permissions).
 */
object DownloadPermissions {
    @JvmStatic
    val storagePermissions: Array<String>
        get() = StoragePermissions.permissions
}
