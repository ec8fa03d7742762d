package playback

import free.video.downloader.converter.music.view.view.DownloadVideoButton

/**
 * A download button's deferred step, posted so the loading look shows for its minimum time:
 * kind 0 moves on to the found media (COMPLETE), kind 1 back to idle (NORMAL).
 */
class ButtonRunnable(val button: DownloadVideoButton, val kind: Int) : Runnable {
    override fun run() {
        val status = if (kind == 0) ButtonStatus.COMPLETE else ButtonStatus.NORMAL
        DownloadVideoButton.setState(button, status, button.currentCount, reset = false, webDownLoadAnim = false)
    }
}
