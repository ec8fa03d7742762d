package app.dialog

import android.util.Log

/**
 * Asks Play for its in-app review sheet after a 5-star rating. The Play review library is not
 * part of this build, so the request is only logged; the store page itself is opened by the rating
 * callback (ClickActionHandler kind 0).
 */
suspend fun launchInAppReview() {
    Log.i("RateDialog", "in-app review requested")
}
