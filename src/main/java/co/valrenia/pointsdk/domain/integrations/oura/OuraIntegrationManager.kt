/*
 * Offers the same connect and revoke pair as Fitbit, but without scopes.
 */
package co.valrenia.pointsdk.domain.integrations.oura

interface OuraIntegrationManager {
    suspend fun authenticate(callbackURL: String)

    suspend fun revoke(): String
}
