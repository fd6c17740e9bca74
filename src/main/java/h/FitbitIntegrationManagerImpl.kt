/*
 * Connects and disconnects this integration through the REST service. authenticate asks for an
 * authorization page address and opens it in an external activity, and revoke returns the
 * service's status text. A blank answer on either path throws InvalidIntegration via orInvalid,
 * which the Oura manager also uses.
 */
package h

import android.content.Context
import android.content.Intent
import android.net.Uri
import co.valrenia.pointsdk.domain.exceptions.PointException
import co.valrenia.pointsdk.domain.integrations.fitbit.FitbitIntegrationManager
import co.valrenia.pointsdk.domain.integrations.fitbit.FitbitScopes
import l.PointRestDataSource

class FitbitIntegrationManagerImpl(
    private val context: Context,
    private val clientId: String,
    private val fitbitClientId: String,
    private val restDataSource: PointRestDataSource,
) : FitbitIntegrationManager {
    override suspend fun authenticate(scopes: List<FitbitScopes>, callbackURL: String) =
        context.openPage(restDataSource.authorizeFitbit(clientId, fitbitClientId, scopes.joinToString(" ") { it.rawValue }, callbackURL))

    override suspend fun revoke() = restDataSource.revokeFitbit(clientId).orInvalid()
}

internal fun String.orInvalid() = ifBlank { throw PointException.InvalidIntegration() }

internal fun Context.openPage(url: String) =
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url.orInvalid())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
