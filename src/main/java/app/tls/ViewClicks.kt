package app.tls

import android.view.View

/**
 * Sets [action] as the view's click handler through ClickExtensions.onSingleClick, so repeated
 * taps are dropped and a double tap opens a screen or dialog once.
 */
fun View.setOnClick(action: (View) -> Unit) = ClickExtensions.onSingleClick(this, action)

/** The same debounced click handler as [setOnClick], under the name the bookmark grid uses. */
fun View.setOnClickBless(action: (View) -> Unit) = setOnClick(action)
