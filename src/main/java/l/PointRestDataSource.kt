/*
 * Retrofit endpoints for the integrations. Every argument goes in the query string, even on POST,
 * and each call is declared to return its body as a string.
 */
package l

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

// authorize answers an authorization page address, revoke a status.
interface PointRestDataSource {
    /**
     * scopes is a single space-joined string, which is sent encoded as %20, as the tests expect.
     */
    @GET("fitbit/authorize")
    suspend fun authorizeFitbit(
        @Query("clientId") clientId: String,
        @Query("fitbitClientId") fitbitClientId: String,
        @Query("scopes") scopes: String,
        @Query("callbackURL") callbackURL: String,
    ): String

    @POST("fitbit/revoke")
    suspend fun revokeFitbit(@Query("clientId") clientId: String): String

    @GET("oura/authorize")
    suspend fun authorizeOura(@Query("clientId") clientId: String, @Query("ouraClientId") ouraClientId: String, @Query("callbackURL") callbackURL: String): String

    @POST("oura/revoke")
    suspend fun revokeOura(@Query("clientId") clientId: String): String
}
