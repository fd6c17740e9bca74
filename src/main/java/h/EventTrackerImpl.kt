/*
 * Reports SDK analytics events as TrackEvent mutations launched on the tracker's own coroutine
 * scope, so callers return at once. A failure only produces an error log line. start stores the
 * client id before sending SDK_STARTED, and any event tracked before start carries an empty id.
 */
package h

import a.GraphqlOperation
import co.valrenia.pointsdk.core.logger.LogLevel
import com.apollographql.apollo3.ApolloClient
import g.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import m.EventTracker

class EventTrackerImpl(private val logger: Logger, private val apolloClient: ApolloClient, dispatcher: CoroutineDispatcher) : EventTracker {
    private val scope = CoroutineScope(dispatcher)
    private var clientId = ""

    override fun start(clientId: String) {
        this.clientId = clientId
        track("SDK_STARTED")
    }

    override fun onUserLoggedIn() = track("USER_LOGGED_IN")

    private fun track(event: String) {
        val mutation = GraphqlOperation(
            "TrackEvent",
            "mutation TrackEvent(\$event: String!, \$clientId: String!) { trackEvent(event: \$event, clientId: \$clientId) }",
            mapOf("event" to event, "clientId" to clientId),
        )
        scope.launch {
            try {
                apolloClient.mutation(mutation).execute().dataAssertNoErrors
            } catch (e: Exception) {
                logger.log(LogLevel.ERROR, "Tracking $event failed: ${e.message}")
            }
        }
    }
}
