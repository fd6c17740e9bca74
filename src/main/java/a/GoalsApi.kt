/*
 * Holds the GoalProgress query text and the four single-value shapes that ApiDataSourceImpl fills
 * from its result before they become domain models.
 */
package a

object GoalsApi {
    const val QUERY = "query GoalProgress { goalProgress { overall { value } endurance { value } recovery { value } strength { value } } }"

    data class GoalProgressDto(
        val overall: OverallDto,
        val endurance: EnduranceDto,
        val recovery: RecoveryDto,
        val strength: StrengthDto,
    )

    data class OverallDto(val value: Double)
    data class EnduranceDto(val value: Double)
    data class RecoveryDto(val value: Double)
    data class StrengthDto(val value: Double)
}
