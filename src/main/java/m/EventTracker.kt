/*
 * Analytics hooks; start sets the client id that later events carry.
 */
package m

interface EventTracker {
    fun start(clientId: String)
    fun onUserLoggedIn()
}
