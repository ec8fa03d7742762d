package merge

/**
 * State of a download task (and of its merged video+audio pair). The STATE_* values follow Aria's
 * task states (NovaTask maps -1 other, 0 fail, 2 stop, 3 wait, 4 running, 5 pre, 6 post-pre,
 * 7 cancel); a finished download is DOWNLOAD_COMPLETE until its merge or move is done, then
 * ALL_COMPLETE.
 */
enum class MergeState {
    STATE_OTHER,
    STATE_FAIL,
    STATE_STOP,
    STATE_WAIT,
    STATE_RUNNING,
    STATE_PRE,
    STATE_POST_PRE,
    STATE_CANCEL,
    DOWNLOAD_COMPLETE,
    ALL_COMPLETE
}
