package app.theme

import app.data.ThemeBean
import com.synerix.android.vidma.player.theme.data.ThemeItem
import database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Applies the theme chosen in the theme chooser: the classic theme clears every stored theme's
 * in-use flag and the current theme; a downloaded theme is loaded from its folder and marked in
 * use (completeDownload). A theme not stored yet is left as it is.
 */
fun ThemeHelper.changeTheme(item: ThemeItem) {
    GlobalScope.launch(Dispatchers.IO) {
        if (item.isClassics) {
            resetUsingFlags()
            currentTheme = null
            themeLiveData.postValue(null)
            return@launch
        }
        val stored: ThemeBean = DatabaseProvider.getDatabase().themeDao().getAll()
            .firstOrNull { it.id == item.id } ?: return@launch
        completeDownload(stored)
    }
}
