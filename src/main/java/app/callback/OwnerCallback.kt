package app.callback

/** ListenerAdapter, as MediaWebViewClient names it (its target read as [ListenerAdapter.owner]). */
typealias OwnerCallback = ListenerAdapter
