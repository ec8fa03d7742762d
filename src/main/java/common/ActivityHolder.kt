package common

import android.app.Activity

/**
 * Hands a list adapter the activity that shows it (BookmarkListAdapter.activityHolder): the rows'
 * click handlers open their dialogs on it and return their result through it.
 */
class ActivityHolder(@JvmField val activity: Activity)
