/*
 * Turns metric DTOs from the metrics and workouts APIs into one HealthMetric type, logging and
 * dropping those with an unknown type.
 */
package co.valrenia.pointsdk.domain.model

import a.MetricsApi
import a.WorkoutsApi
import co.valrenia.pointsdk.core.logger.LogLevel
import g.Logger

data class HealthMetric(
    val type: HealthMetricType,
    val date: String,
    val value: String,
    val variance: Int?,
    val workoutId: Int?,
)

internal fun MetricsApi.MetricDto.toDomain(logger: Logger): HealthMetric? {
    /**
     * This local shadows the DTO field, so the log line reads the raw value through this.type.
     */
    val type = type.toDomain()
    if (type == null) {
        logger.log(LogLevel.ERROR, "Unknown health metric type: ${this.type}")
        return null
    }
    /**
     * A null value becomes an empty string, and the cast throws if date is not a String.
     */
    return HealthMetric(
        type = type,
        date = this.date as String,
        value = this.value ?: "",
        variance = this.variance,
        workoutId = null
    )
}

internal fun WorkoutsApi.MetricWithWorkoutDto.toDomain(logger: Logger): HealthMetric? {
    val type = type.toDomain()
    if (type == null) {
        logger.log(LogLevel.ERROR, "Unknown health metric type: ${this.type}")
        return null
    }
    // Same mapping as for plain metrics, except workoutId comes from the DTO.
    return HealthMetric(
        type = type,
        date = this.date as String,
        value = this.value ?: "",
        variance = this.variance,
        workoutId = this.workoutId
    )
}
