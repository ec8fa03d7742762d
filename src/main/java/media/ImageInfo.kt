package media

/** The same class as model.ImageInfo (one class for every parser). */
typealias ImageInfo = model.ImageInfo
