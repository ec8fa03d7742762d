package ext

import android.view.View
import app.tls.ClickExtensions

/** The player's control buttons take clicks through the app's single-click guard. */
fun View.initControls(action: (View) -> Unit) = ClickExtensions.onSingleClick(this, action)
