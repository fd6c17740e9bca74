/*
 * Pairs a REST base address with its GraphQL endpoint and provides fixed staging and production
 * instances.
 */
package co.valrenia.pointsdk.domain

class PointEnvironment(val baseUrl: String, val graphqlUrl: String) {
    companion object {
        val STAGING = PointEnvironment("https://staging.valrenia.co/", "https://staging.valrenia.co/graphql")
        val PRODUCTION = PointEnvironment("https://api.valrenia.co/", "https://api.valrenia.co/graphql")
    }
}
