package app.base

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/**
 * The app's plain dialog base: an AppCompat dialog in the given theme, so subclasses get the app's
 * dialog styling and window setup.
 */
open class BaseDialog(context: Context, themeResId: Int) : AppCompatDialog(context, themeResId)
