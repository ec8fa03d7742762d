package app.tls

import android.view.View

/**
 * Sets [action] as the view's click handler through ClickExtensions.onSingleClick, so repeated
 * taps are dropped and a double tap opens a screen or dialog once.
 */
fun View.setOnClick(action: (View) -> Unit) = ClickExtensions.onSingleClick(this, action)
