/*
 * Robolectric tests that drive PointClient against a local HTTP server, which records headers and
 * events and answers queries from a map. Each test logs in with a registered token. The tests then
 * check event tracking and request headers, metric and goal mapping up to logout, and the
 * integration connect and revoke flow.
 */
package co.valrenia.pointsdk

import co.valrenia.pointsdk.domain.exceptions.PointException
import co.valrenia.pointsdk.domain.integrations.fitbit.FitbitScopes
import co.valrenia.pointsdk.domain.model.*
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PointClientTest {
    private val server = PointApiStandIn()
    private val app = RuntimeEnvironment.getApplication()
    private val client = PointClient.getInstance(app, "c1", "s1", server.environment)

    @After
    fun stop() = server.close()

    /**
     * Registers t1 with the server first, so requests that carry it are not refused.
     */
    private fun login() = client.setUserToken("t1".also { server.tokens += it })

    /**
     * Takes the next started intent from Robolectric's queue and formats it as the action followed
     * by the data address.
     */
    private fun openedPage() = shadowOf(app).nextStartedActivity.run { "$action $dataString" }

    @Test
    fun startAndTheFirstTokenAreTrackedAndAnUnknownTokenIsRefused() = runBlocking {
        client.setUserToken("unknown")
        // An unregistered token gets a 401, which fetch reports as ApiException.
        assertThrows(PointException.ApiException::class.java) { runBlocking { client.repository.getHealthMetrics() } }
        login()
        server.answers["HealthMetrics"] = """{"healthMetrics":[]}"""
        assertEquals(listOf<HealthMetric>(), client.repository.getHealthMetrics())
        // Waits for two events, then for any extra one.
        for (i in 1..250) if (server.events.size < 2) Thread.sleep(20)
        Thread.sleep(300)
        // Events are sent concurrently, so they are sorted before comparing.
        assertEquals(listOf("SDK_STARTED c1", "USER_LOGGED_IN c1"), server.events.sorted())
        val headers = server.headers[0]
        // Only the presence of X-Device-Id is checked, not its value.
        val sent = listOf("X-Client-Id", "X-Client-Secret", "X-Platform").map(headers::getFirst) + headers.containsKey("X-Device-Id")
        assertEquals(listOf("c1", "s1", "android", true), sent)
    }

    @Test
    fun repositoryMapsMetricsAndGoalsUntilLogout() = runBlocking<Unit> {
        login()
        // The Mood row must be dropped, since no HealthMetricType matches it.
        server.answers["HealthMetrics"] = """{"healthMetrics":[{"type":"Steps","date":"d","value":"9","variance":5},{"type":"Mood","date":"d"}]}"""
        server.answers["WorkoutMetrics"] = """{"workoutMetrics":[{"type":"Vo2Max","date":"d","workoutId":7}]}"""
        server.answers["GoalProgress"] = """{"goalProgress":{"overall":{"value":0.5},"endurance":{"value":1},"recovery":{"value":2},"strength":{"value":3}}}"""
        with(client.repository) {
            assertEquals(listOf(HealthMetric(HealthMetricType.Steps, "d", "9", 5, null)), getHealthMetrics())
            // A missing value is expected as an empty string, and a missing variance as null.
            assertEquals(listOf(HealthMetric(HealthMetricType.Vo2Max, "d", "", null, 7)), getWorkoutMetrics())
            assertEquals(GoalProgress(Overall(0.5), Endurance(1.0), Recovery(2.0), Strength(3.0)), getGoalProgress())
            client.logout()
            // The expected InvalidToken is what fetch throws when no token is stored after logout.
            assertThrows(PointException.InvalidToken::class.java) { runBlocking { getGoalProgress() } }
        }
    }

    @Test
    fun fitbitAndOuraConnectAndDisconnect() = runBlocking {
        login()
        val fitbit = client.setupFitbitIntegration(app, "fb")
        val oura = client.setupOuraIntegration(app, "ou")
        // Nothing has been authorized yet, so revoke gets an empty body and throws
        // InvalidIntegration.
        assertThrows(PointException.InvalidIntegration::class.java) { runBlocking { oura.revoke() } }
        fitbit.authenticate(listOf(FitbitScopes.Activity, FitbitScopes.CardioFitness), "app")
        val page = "android.intent.action.VIEW https://auth.example"
        assertEquals("$page/fitbit/authorize?clientId=c1&fitbitClientId=fb&scopes=activity%20cardio_fitness&callbackURL=app", openedPage())
        oura.authenticate("app")
        assertEquals("$page/oura/authorize?clientId=c1&ouraClientId=ou&callbackURL=app", openedPage())
        // Each authorize call marked its integration, so both revokes answer revoked.
        assertEquals(listOf("revoked", "revoked"), listOf(fitbit.revoke(), oura.revoke()))
    }
}
