package app.account

import app.executor.StoryListBuilder

/** The user's Instagram login in the app's web views. */
object InstagramAccount {
    /** Logged in: the instagram.com cookie carries a session id. */
    @JvmStatic
    fun isLoggedIn(): Boolean = StoryListBuilder.isLoggedIn()
}
