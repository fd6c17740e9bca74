/*
 * Parcelable domain wrappers for the four goal scores, plus internal mappers that copy the one
 * value to and from the matching GoalsApi shape. Mapping changes nothing, so a round trip gives an
 * equal object.
 */
package co.valrenia.pointsdk.domain.model

import a.GoalsApi
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Overall(val value: Double) : Parcelable

@Parcelize
data class Endurance(val value: Double) : Parcelable

@Parcelize
data class Recovery(val value: Double) : Parcelable

@Parcelize
data class Strength(val value: Double) : Parcelable

internal fun GoalsApi.OverallDto.toDomain() = Overall(value)
internal fun Overall.toApi() = GoalsApi.OverallDto(value)
internal fun GoalsApi.EnduranceDto.toDomain() = Endurance(value)
internal fun Endurance.toApi() = GoalsApi.EnduranceDto(value)
internal fun GoalsApi.RecoveryDto.toDomain() = Recovery(value)
internal fun Recovery.toApi() = GoalsApi.RecoveryDto(value)
internal fun GoalsApi.StrengthDto.toDomain() = Strength(value)
internal fun Strength.toApi() = GoalsApi.StrengthDto(value)
