/*
 * The SDK's own error types, each passing its message and optional cause to Exception so callers
 * can catch one sealed type.
 */
package co.valrenia.pointsdk.domain.exceptions

sealed class PointException(
    override val message: String? = null,
    override val cause: Throwable? = null,
) : Exception(message, cause) {
    /**
     * Keeps the failing throwable as cause, so the original error stays reachable.
     */
    class ApiException(
        throwable: Throwable,
        message: String? = null,
        statusCode: Int? = null,
    ) : PointException(message, throwable)

    class InvalidToken(
        message: String = "Empty or invalid token, please call PointClient.setUserToken(...) before using the APIs!!!"
    ) : PointException(message)

    class InvalidIntegration(
        message: String = "Empty or invalid integration status received, please contact our support!!!"
    ) : PointException(message)
}
