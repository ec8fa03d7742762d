package com.synerix.android.lib.feedback

import android.content.Context
import app.ui.style.FeedbackUtil

/**
 * Started by FeedbackInitProvider as the process comes up: a feedback form whose upload failed
 * was cached by the upload job, and is sent again here; it is dropped from the cache once sent.
 */
object FeedbackManager {
    fun init(context: Context?) {
        val appContext = context?.applicationContext ?: return
        val cached = FeedbackUtil.readCachedForm(appContext) ?: return
        if (FeedbackUtil.postForm(appContext, cached)) {
            FeedbackUtil.writeCachedForm(appContext, null)
        }
    }
}
