/*
 * Holds a content URI together with its volume name, which may be null.
 */
package app.home.ui

import android.net.Uri

data class ExternalVolumeInfo(
    val uri: Uri,
    val volumeName: String?,
)
