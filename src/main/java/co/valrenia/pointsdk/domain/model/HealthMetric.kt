package co.valrenia.pointsdk.domain.model

/**
 * workoutId is set only for metrics mapped from a workout; date and value stay as strings.
 */
data class HealthMetric(
    val type: HealthMetricType,
    val date: String,
    val value: String,
    val variance: Int?,
    val workoutId: Int?,
)
