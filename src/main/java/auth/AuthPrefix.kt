package auth

/**
 * Builds the Authorization header value of the API calls: the scheme "Bearer", the separator and
 * the token, for example join(' ', "abc") gives "Bearer abc". API.kt and APIRequestFactory write
 * the same value as "Bearer $token".
 */
object AuthPrefix {

    private const val SCHEME = "Bearer"

    @JvmStatic
    fun join(separator: Char, token: String?): String = SCHEME + separator + token
}
