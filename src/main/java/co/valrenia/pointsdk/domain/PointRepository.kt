/*
 * Domain-side data access for metric lists and goal scores; each call suspends while it queries
 * the API.
 */
package co.valrenia.pointsdk.domain

import co.valrenia.pointsdk.domain.model.GoalProgress
import co.valrenia.pointsdk.domain.model.HealthMetric

interface PointRepository {
    suspend fun getHealthMetrics(): List<HealthMetric>
    suspend fun getWorkoutMetrics(): List<HealthMetric>
    suspend fun getGoalProgress(): GoalProgress
}
