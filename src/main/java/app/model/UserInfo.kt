package app.model

/** The same class as model.UserInfo (one class for every parser). */
typealias UserInfo = model.UserInfo
