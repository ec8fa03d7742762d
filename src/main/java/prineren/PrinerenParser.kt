package prineren

/** Parses a Prineren post page: the same object as app.prineren.InstagramPageParser. */
typealias PrinerenParser = app.prineren.InstagramPageParser
