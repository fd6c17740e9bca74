/*
 * Holds the WorkoutMetrics query and its row shape, which is the health metric row plus a nullable
 * workoutId.
 */
package a

object WorkoutsApi {
    const val QUERY = "query WorkoutMetrics { workoutMetrics { type date value variance workoutId } }"

    data class MetricWithWorkoutDto(
        val type: String,
        val date: Any?,
        val value: String?,
        val variance: Int?,
        val workoutId: Int?,
    )
}
