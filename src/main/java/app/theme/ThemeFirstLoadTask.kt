package app.theme

import database.DatabaseProvider

/**
 * The first theme load at start-up, launched by ConfigLoadJob: the stored theme marked in use is
 * read again from its folder's config.json into ThemeHelper.themeLiveData. If that fails, its
 * using flag is cleared and the default theme that ConfigLoadJob set stays.
 */
class ThemeFirstLoadTask {
    suspend fun run() {
        val inUse = DatabaseProvider.getInstance().themeDao().getAll().firstOrNull { it.using == 1 }
        if (inUse != null) {
            ThemeHelper.completeDownload(inUse)
        }
    }
}
