/*
 * Holds the single user token that requests are authenticated with.
 */
package m

interface TokenRepository {
    fun hasToken(): Boolean
    fun getToken(): String?
    fun saveToken(token: String)
    fun clearToken()
}
