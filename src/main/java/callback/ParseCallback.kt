package callback

/** The detector's record of links being parsed, under the name the Facebook parsers use: app.browser.DetectionHost. */
typealias ParseCallback = app.browser.DetectionHost
