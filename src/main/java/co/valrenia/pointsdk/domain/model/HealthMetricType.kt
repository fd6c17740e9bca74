/*
 * Known metric kinds, matched to API type strings by exact enum name; for example, "Steps" maps
 * and "steps" gives null.
 */
package co.valrenia.pointsdk.domain.model

enum class HealthMetricType {
    RestingHeartRate, HeartRateVariability, Vo2Max, Steps, SleepDuration, WorkoutDuration, WorkoutCalories, WorkoutAverageHeartRate
}

// Null when the API's type name is unknown.
internal fun String.toDomain() = HealthMetricType.entries.firstOrNull { it.name == this }
