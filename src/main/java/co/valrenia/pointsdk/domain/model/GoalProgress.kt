/*
 * Goal progress in four areas, converted both ways between the API DTO and a parcelable domain
 * model.
 */
package co.valrenia.pointsdk.domain.model

import a.GoalsApi
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GoalProgress(
    val overall: Overall,
    val endurance: Endurance,
    val recovery: Recovery,
    val strength: Strength
) : Parcelable

/**
 * Arguments go by position, so their order must match both constructors.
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
