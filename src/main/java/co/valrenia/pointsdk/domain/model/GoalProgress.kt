package co.valrenia.pointsdk.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GoalProgress(
    val overall: Overall,
    val endurance: Endurance,
    val recovery: Recovery,
    val strength: Strength
) : Parcelable
