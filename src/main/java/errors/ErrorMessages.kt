package errors

/**
 * The Instagram parser's error codes and their messages (InsParseException): 11xx the account
 * (not logged in, challenge), 22xx the content (private, restricted), 33xx nothing usable in the
 * page (no embedded data, no media picked, no profile data, no story user).
 */
object ErrorMessages {
    @JvmField
    val messages: Map<Int, String> = mapOf(
        1101 to "Not logged in",
        1102 to "Challenge required",
        2201 to "Private account",
        2202 to "Restricted content",
        3301 to "No media data in page",
        3302 to "No media found",
        3303 to "No profile data",
        3306 to "No story user",
    )
}
