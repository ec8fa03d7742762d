package app.model

/** The same class as model.MediaItem (one class for every parser). */
typealias MediaItem = model.MediaItem
