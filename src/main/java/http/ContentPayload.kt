package http

/**
 * What a dialog button acts on: [kind] names the case (5: the download permission screen's
 * "permission denied for good" dialog) and [host] the screen (an Activity) that showed it.
 */
class ContentPayload(@JvmField val kind: Int, @JvmField val host: Any?)
