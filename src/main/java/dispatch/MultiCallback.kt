package dispatch

/**
 * The home lists' refresh/result/tab callback under the name RecentPlayFragment imports: the kind
 * class app.dispatch5.MultiCallback does the work.
 */
typealias MultiCallback = app.dispatch5.MultiCallback
