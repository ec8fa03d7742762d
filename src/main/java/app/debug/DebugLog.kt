package app.debug

import app.util3.AppHelpers

/** Whether messages of log [priority] (android.util.Log levels) are written. */
fun shouldLog(priority: Int): Boolean = AppHelpers.isAtLeastTwo(priority)
