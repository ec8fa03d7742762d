package merge

/**
 * State of a download task (and of its merged video+audio pair). The STATE_* values follow Aria's
 * task states (NovaTask maps -1 other, 0 fail, 2 stop, 3 wait, 4 running, 5 pre, 6 post-pre,
 * 7 cancel); a finished download is DOWNLOAD_COMPLETE until its merge or move is done, then
 * ALL_COMPLETE. [code] is the Aria state number NovaTask.setStatus maps from (ALL_COMPLETE is the 8
 * that NovaDownloader.handleComplete sets), so a state compares with Aria's `task.state`.
 */
enum class MergeState(val code: Int) {
    STATE_OTHER(-1),
    STATE_FAIL(0),
    STATE_STOP(2),
    STATE_WAIT(3),
    STATE_RUNNING(4),
    STATE_PRE(5),
    STATE_POST_PRE(6),
    STATE_CANCEL(7),
    DOWNLOAD_COMPLETE(1),
    ALL_COMPLETE(8)
}
