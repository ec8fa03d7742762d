package app.video2

/**
 * The adapter of the home video tab's "recently played" row (RecentPlayFragment's rvRecently):
 * each row a RecentlyPlayBean with its cover and play progress. Its callers name it
 * RecentPlayAdapter; the class itself is DownloadProgressAdapter.
 */
typealias RecentPlayAdapter = DownloadProgressAdapter
