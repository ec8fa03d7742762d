package text

object TextHelper {
    // Analytics event parameter values are cut off at 100 characters.
    private const val MAX_ERROR_INFO_LENGTH = 100

    /**
     * The error text shortened to what an analytics parameter holds; null stays null.
     */
    @JvmStatic
    fun limitErrorInfo(message: String?): String? =
        if (message != null && message.length > MAX_ERROR_INFO_LENGTH) message.substring(0, MAX_ERROR_INFO_LENGTH) else message
}
