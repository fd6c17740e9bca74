/*
 * OkHttp interceptors that put a map of headers on every request. The map is built anew for each
 * request, so AuthInterceptor sends the current token, or no Authorization header when none is
 * stored.
 */
package k

import m.TokenRepository
import okhttp3.Interceptor

open class HeadersInterceptor(private val headers: () -> Map<String, String>) : Interceptor {
    /**
     * header replaces any existing value with the same name instead of adding another one.
     */
    override fun intercept(chain: Interceptor.Chain) = chain.proceed(chain.request().newBuilder().apply { headers().forEach(::header) }.build())
}

class ClientCredentialsInterceptor(clientId: String, clientSecret: String) :
    HeadersInterceptor({ mapOf("X-Client-Id" to clientId, "X-Client-Secret" to clientSecret) })

class CommonHeadersInterceptor : HeadersInterceptor({ mapOf("X-Platform" to "android") })

class AuthInterceptor(tokenRepository: TokenRepository) :
    HeadersInterceptor({ if (tokenRepository.hasToken()) mapOf("Authorization" to "Bearer ${tokenRepository.getToken()}") else emptyMap() })

class DeviceIdInterceptor(deviceId: String) : HeadersInterceptor({ mapOf("X-Device-Id" to deviceId) })
