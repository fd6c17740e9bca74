/*
 * One-method logging sink that takes a severity and a message.
 */
package g

import co.valrenia.pointsdk.core.logger.LogLevel

interface Logger {
    fun log(level: LogLevel, message: String)
}
