package app.download.ui2

/** The two tabs of the downloads screen: finished downloads and those still in progress. */
enum class DownloadState {
    COMPLETED,
    DOWNLOADING
}
