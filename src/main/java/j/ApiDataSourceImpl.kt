/*
 * Runs the three read queries through GraphqlOperation and copies the untyped result maps into the
 * Api shapes. fetch checks for a stored token before any request is made and keeps the response's
 * single top-level field. It turns Apollo failures into a logged PointException.ApiException,
 * carrying the HTTP status when there is one.
 */
package j

import a.GoalsApi
import a.GraphqlOperation
import a.MetricsApi
import a.WorkoutsApi
import co.valrenia.pointsdk.core.logger.LogLevel
import co.valrenia.pointsdk.domain.exceptions.PointException
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloHttpException
import g.Logger
import m.TokenRepository

class ApiDataSourceImpl(private val logger: Logger, private val apolloClient: ApolloClient, private val tokenRepository: TokenRepository) {
    suspend fun getHealthMetrics() = fetch<List<Map<String, Any?>>>("HealthMetrics", MetricsApi.QUERY).map {
        // A missing or non-string type makes the cast throw; absent optional fields become null.
        MetricsApi.MetricDto(it["type"] as String, it["date"], it["value"] as String?, it["variance"] as Int?)
    }

    suspend fun getWorkoutMetrics() = fetch<List<Map<String, Any?>>>("WorkoutMetrics", WorkoutsApi.QUERY).map {
        WorkoutsApi.MetricWithWorkoutDto(it["type"] as String, it["date"], it["value"] as String?, it["variance"] as Int?, it["workoutId"] as Int?)
    }

    suspend fun getGoalProgress() = fetch<Map<String, Map<String, Number>>>("GoalProgress", GoalsApi.QUERY).let {
        // getValue throws NoSuchElementException for a missing part or value; numbers are widened
        // to Double, so 1 becomes 1.0.
        fun value(part: String) = it.getValue(part).getValue("value").toDouble()
        GoalsApi.GoalProgressDto(
            GoalsApi.OverallDto(value("overall")),
            GoalsApi.EnduranceDto(value("endurance")),
            GoalsApi.RecoveryDto(value("recovery")),
            GoalsApi.StrengthDto(value("strength")),
        )
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> fetch(name: String, document: String): T {
        if (!tokenRepository.hasToken()) throw PointException.InvalidToken()
        try {
            // single() needs exactly one top-level field; for example, {healthMetrics: [...]}
            // yields the list. The cast to T is unchecked.
            return apolloClient.query(GraphqlOperation(name, document)).execute().dataAssertNoErrors.fields.values.single() as T
        } catch (e: ApolloException) {
            logger.log(LogLevel.ERROR, "$name: ${e.message}")
            throw PointException.ApiException(e, e.message, (e as? ApolloHttpException)?.statusCode)
        }
    }
}
