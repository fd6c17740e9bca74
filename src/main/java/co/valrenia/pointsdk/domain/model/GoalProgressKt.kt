package co.valrenia.pointsdk.domain.model

import a.GoalsApi

/**
 * Maps field by field, and toApi below is its inverse, with the same overall, endurance, recovery,
 * strength order.
 */
internal fun GoalsApi.GoalProgressDto.toDomain() =
    GoalProgress(
        overall.toDomain(),
        endurance.toDomain(),
        recovery.toDomain(),
        strength.toDomain()
    )

internal fun GoalProgress.toApi() = GoalsApi.GoalProgressDto(
    overall.toApi(),
    endurance.toApi(),
    recovery.toApi(),
    strength.toApi()
)
