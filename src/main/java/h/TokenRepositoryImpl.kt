/*
 * Keeps the user token in shared preferences under one key. A stored empty string counts as no
 * token, and clearing writes a debug log line.
 */
package h

import co.valrenia.pointsdk.core.logger.LogLevel
import g.Logger
import i.SharedPrefsStorage
import m.TokenRepository

class TokenRepositoryImpl(private val logger: Logger, private val storage: SharedPrefsStorage) : TokenRepository {
    override fun hasToken() = !getToken().isNullOrEmpty()

    override fun getToken() = storage.getString("user_token")

    override fun saveToken(token: String) = storage.putString("user_token", token)

    override fun clearToken() = storage.remove("user_token").also { logger.log(LogLevel.DEBUG, "Token cleared") }
}
