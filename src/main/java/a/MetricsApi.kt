/*
 * Holds the HealthMetrics query and the row that each returned map is copied into.
 */
package a

object MetricsApi {
    const val QUERY = "query HealthMetrics { healthMetrics { type date value variance } }"

    data class MetricDto(val type: String, val date: Any?, val value: String?, val variance: Int?)
}
