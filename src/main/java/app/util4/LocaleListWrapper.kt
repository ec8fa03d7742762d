package app.util4

import app.db.dao.WebHistoryBean

/** Callback of the web history list: told which history entry the user tapped. */
fun interface LocaleListWrapper {
    fun onHistoryClick(item: WebHistoryBean)
}
