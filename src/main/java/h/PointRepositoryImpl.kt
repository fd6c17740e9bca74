/*
 * Fetches metrics and goal progress from the API data source and converts each result to its
 * domain model.
 */
package h

import co.valrenia.pointsdk.domain.PointRepository
import co.valrenia.pointsdk.domain.model.toDomain
import g.Logger
import j.ApiDataSourceImpl

class PointRepositoryImpl(private val logger: Logger, private val dataSource: ApiDataSourceImpl) : PointRepository {
    /**
     * Records whose conversion gives null are dropped, so the list may be shorter than the one
     * fetched; workout metrics below work the same way.
     */
    override suspend fun getHealthMetrics() = dataSource.getHealthMetrics().mapNotNull { it.toDomain(logger) }

    override suspend fun getWorkoutMetrics() = dataSource.getWorkoutMetrics().mapNotNull { it.toDomain(logger) }

    override suspend fun getGoalProgress() = dataSource.getGoalProgress().toDomain()
}
