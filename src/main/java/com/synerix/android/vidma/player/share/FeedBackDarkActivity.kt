package com.synerix.android.vidma.player.share

import com.synerix.android.lib.feedback.FeedbackActivity

/**
 * The app's feedback screen, opened by FeedbackLauncher with the star rating, the colours and the
 * upload settings as extras; the work is FeedbackActivity's.
 */
class FeedBackDarkActivity : FeedbackActivity()
