package app.tls

import android.view.View

/** Sends each (debounced) click of this view to [action], with the view as its argument. */
fun View.setOnClickAction(action: (Any) -> Any?) = setOnClick { action(it) }
