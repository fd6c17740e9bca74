/*
 * Follows the same flow as FitbitIntegrationManagerImpl, without scopes. It fetches an
 * authorization address and opens it with openPage, or it revokes and returns the status text; a
 * blank answer throws InvalidIntegration.
 */
package h

import android.content.Context
import co.valrenia.pointsdk.domain.integrations.oura.OuraIntegrationManager
import l.PointRestDataSource

class OuraIntegrationManagerImpl(
    private val context: Context,
    private val clientId: String,
    private val ouraClientId: String,
    private val restDataSource: PointRestDataSource,
) : OuraIntegrationManager {
    override suspend fun authenticate(callbackURL: String) = context.openPage(restDataSource.authorizeOura(clientId, ouraClientId, callbackURL))

    override suspend fun revoke() = restDataSource.revokeOura(clientId).orInvalid()
}
