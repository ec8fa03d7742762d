package playback

/**
 * What the browser's floating download button shows (DownloadVideoButton.btnStatus): idle, a parse
 * running, or the media found (with their count).
 */
enum class ButtonStatus {
    NORMAL,
    LOADING,
    COMPLETE
}
