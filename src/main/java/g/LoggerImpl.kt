/*
 * Android log sink that drops messages below its threshold; for example, with INFO set, DEBUG is
 * skipped.
 */
package g

import android.util.Log
import co.valrenia.pointsdk.core.logger.LogLevel

class LoggerImpl(private val logLevel: LogLevel) : Logger {
    override fun log(level: LogLevel, message: String) {
        // The priority array is indexed by ordinal, so it must list the levels in LogLevel's
        // order.
        if (level >= logLevel) Log.println(arrayOf(Log.DEBUG, Log.INFO, Log.ERROR)[level.ordinal], "PointSDK", message)
    }
}
