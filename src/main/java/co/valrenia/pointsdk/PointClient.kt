package co.valrenia.pointsdk

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import co.valrenia.pointsdk.core.logger.LogLevel
import co.valrenia.pointsdk.domain.PointEnvironment
import co.valrenia.pointsdk.domain.PointRepository
import co.valrenia.pointsdk.domain.integrations.fitbit.FitbitIntegrationManager
import co.valrenia.pointsdk.domain.integrations.oura.OuraIntegrationManager
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import g.Logger
import g.LoggerImpl
import h.FitbitIntegrationManagerImpl
import h.OuraIntegrationManagerImpl
import h.PointRepositoryImpl
import h.EventTrackerImpl
import h.TokenRepositoryImpl
import i.SharedPrefsStorage
import j.ApiDataSourceImpl
import k.ApolloLoggingInterceptor
import k.AuthInterceptor
import k.ClientCredentialsInterceptor
import k.CommonHeadersInterceptor
import k.DeviceIdInterceptor
import kotlinx.coroutines.Dispatchers
import l.PointRestDataSource
import m.EventTracker
import m.TokenRepository
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.UUID

/**
 * Entry point of the SDK. It holds the repository and lazily built REST client and integration
 * managers, each created at most once per instance.
 */
class PointClient(
    val repository: PointRepository,
    private val clientId: String,
    private val environment: PointEnvironment,
    private val eventTracker: EventTracker,
    private val tokenRepository: TokenRepository
) {
    /**
     * Built on first use by buildRestClient and shared by both the Fitbit and Oura managers.
     */
    private var pointRestDataSource: PointRestDataSource? = null
    private var ouraIntegrationManager: OuraIntegrationManager? = null
    private var fitbitIntegrationManager: FitbitIntegrationManager? = null

    init {
        // Event tracking starts as soon as an instance exists, before any user token is set.
        eventTracker.start(clientId)
    }

    /**
     * Unlike the GraphQL client, this one only adds AuthInterceptor. Bodies are converted as plain
     * scalars, such as strings and primitives.
     */
    private fun buildRestClient(): PointRestDataSource {
        if (pointRestDataSource == null) {
            val okhttp = OkHttpClient.Builder()
                .addInterceptor(AuthInterceptor(tokenRepository))
                .build()
            val retrofit = Retrofit.Builder()
                .client(okhttp)
                .baseUrl(environment.baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
            pointRestDataSource = retrofit.create(PointRestDataSource::class.java)
        }
        return pointRestDataSource!!
    }

    /**
     * Sets the user's access token. The first time a token is set,
     * the event tracker is notified.
     *
     * @param accessToken: The user's access token
     */
    fun setUserToken(accessToken: String) {
        // Read before saving, because after saveToken a token is present. onUserLoggedIn then
        // fires only when no token was stored before, not when a token is replaced.
        val isFirstLogin = !tokenRepository.hasToken()
        tokenRepository.saveToken(accessToken)
        if (isFirstLogin) {
            eventTracker.onUserLoggedIn()
        }
    }

    /**
     * Sets up the Fitbit integration. The returned [FitbitIntegrationManager] is created
     * once and reused on later calls.
     */
    fun setupFitbitIntegration(context: Context, fitbitClientId: String): FitbitIntegrationManager {
        if (fitbitIntegrationManager == null) {
            // Later calls return this first manager even if context or fitbitClientId differ.
            fitbitIntegrationManager = FitbitIntegrationManagerImpl(context, clientId, fitbitClientId, buildRestClient())
        }
        return fitbitIntegrationManager!!
    }

    /**
     * Sets up the Oura integration. The returned [OuraIntegrationManager] is created
     * once and reused on later calls.
     */
    fun setupOuraIntegration(context: Context, ouraClientId: String): OuraIntegrationManager {
        if (ouraIntegrationManager == null) {
            // Later calls return this first manager even if context or ouraClientId differ.
            ouraIntegrationManager = OuraIntegrationManagerImpl(context, clientId, ouraClientId, buildRestClient())
        }
        return ouraIntegrationManager!!
    }

    /**
     * Log the user out, clearing its token.
     */
    fun logout() {
        // Only the token is removed; the cached REST client and integration managers stay in
        // place.
        tokenRepository.clearToken()
    }

    companion object {
        /**
         * Creates a new instance of [PointClient], providing
         * access to our high level APIs.
         *
         * @param clientId: The client-id received when signing up in our admin
         * @param clientSecret: The client-secret received when signing up in our admin
         * @param apiEnvironment: The Point environment to operate in; [PointEnvironment.STAGING] by default
         * @param logLevel: The log level to use; [LogLevel.INFO] by default
         */
        fun getInstance(
            context: Context,
            clientId: String,
            clientSecret: String,
            apiEnvironment: PointEnvironment = PointEnvironment.STAGING,
            logLevel: LogLevel = LogLevel.INFO
        ): PointClient {
            val logger = LoggerImpl(logLevel)
            // One TokenRepository backed by encrypted shared preferences is shared by the Apollo
            // client, the data source and the returned PointClient.
            val tokenRepository = TokenRepositoryImpl(logger, SharedPrefsStorage(context.buildSharedPrefs()))
            val apolloClient = buildApolloClient(
                tokenRepository,
                apiEnvironment,
                clientSecret,
                clientId,
                context.getPointDeviceId(),
                logger,
            )
            val dataSource = ApiDataSourceImpl(logger, apolloClient, tokenRepository)
            val repository = PointRepositoryImpl(logger, dataSource)
            // Runs on Dispatchers.IO and reuses the same Apollo client, so tracking requests carry
            // the same headers.
            val eventTracker = EventTrackerImpl(logger, apolloClient, Dispatchers.IO)
            return PointClient(repository, clientId, apiEnvironment, eventTracker, tokenRepository)
        }

        private fun Context.buildSharedPrefs(): SharedPreferences {
            // Both keys and values in "secret_shared_prefs" are encrypted under a keystore master
            // key.
            val masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            return EncryptedSharedPreferences.create(
                "secret_shared_prefs",
                masterKey,
                this,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        }

        private fun buildApolloClient(
            tokenRepository: TokenRepository,
            environment: PointEnvironment,
            clientSecret: String,
            clientId: String,
            deviceId: String,
            logger: Logger,
        ): ApolloClient {
            // OkHttp runs these in the order added, and each one sees the request as changed by
            // those before it.
            val okhttpClient = OkHttpClient.Builder()
                .addInterceptor(ClientCredentialsInterceptor(clientId, clientSecret))
                .addInterceptor(CommonHeadersInterceptor())
                .addInterceptor(AuthInterceptor(tokenRepository))
                .addInterceptor(DeviceIdInterceptor(deviceId))
                .build()
            // Apollo interceptors run before the request reaches the OkHttp interceptor chain.
            return ApolloClient.Builder()
                .serverUrl(environment.graphqlUrl)
                .okHttpClient(okhttpClient)
                .dispatcher(Dispatchers.IO)
                .addInterceptor(ApolloLoggingInterceptor(logger, tokenRepository))
                .build()
        }

        // Falls back to a random id when no Android id is available
        private fun Context.getPointDeviceId(): String {
            // With the random fallback, each getInstance call gets a different device id.
            return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                ?: UUID.randomUUID().toString()
        }
    }
}
