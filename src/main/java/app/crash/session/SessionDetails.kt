package app.crash.session

/**
 * Equality and hashing follow from sessionId alone.
 */
internal data class SessionDetails(
  /** The id of the session. */
  val sessionId: String
)
