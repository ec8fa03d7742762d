/*
 * Base dialog that fixes the order of setup. onCreate, which subclasses cannot override, sets the
 * content from createView and then calls bindViews before bindButtons, so button binding can rely
 * on views that were already found. dismissIfShowing dismisses through ActivityUtils, and only
 * while the dialog is visible.
 */
package app.ui.media

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.activity.ActivityUtils

abstract class ResourceReleaser(context: Context, themeRes: Int) :
    Dialog(context, themeRes) {
    init {
        val mDialogWindow = window
        // let the soft keyboard interact with this dialog
        mDialogWindow?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }

    abstract fun createView(): View
    abstract fun bindViews()
    abstract fun bindButtons()

    public final override fun onCreate(savedInstanceBundle: Bundle?) {
        super.onCreate(savedInstanceBundle)
        setContentView(createView())
        bindViews()
        bindButtons()
    }

    override fun onStart() {
        super.onStart()

    }

    fun dismissIfShowing() {
        if (this.isShowing) {
            ActivityUtils.dismiss(this)
        }
    }


}
