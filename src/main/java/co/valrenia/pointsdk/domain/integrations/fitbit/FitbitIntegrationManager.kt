/*
 * Connects with a list of scopes, and revokes access, returning the server's status text.
 */
package co.valrenia.pointsdk.domain.integrations.fitbit

interface FitbitIntegrationManager {
    suspend fun authenticate(scopes: List<FitbitScopes>, callbackURL: String)

    suspend fun revoke(): String
}
