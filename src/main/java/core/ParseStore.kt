package core

/**
 * The Instagram parse worker's store of results, its result LiveData and its reports: the same
 * object as app.parser.InsParseHelper.
 */
typealias ParseStore = app.parser.InsParseHelper
