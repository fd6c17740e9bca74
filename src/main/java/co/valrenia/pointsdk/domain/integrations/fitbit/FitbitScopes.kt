/*
 * Scopes the Fitbit integration accepts, each paired with its lowercase raw string, e.g.
 * CardioFitness is "cardio_fitness".
 */
package co.valrenia.pointsdk.domain.integrations.fitbit

/**
 * Valid scopes for the integration
 */
enum class FitbitScopes(internal val rawValue: String) {
    Activity("activity"),
    Heartrate("heartrate"),
    Profile("profile"),
    Sleep("sleep"),
    Weight("weight"),
    CardioFitness("cardio_fitness")
}
