/*
 * Logs each operation's name and whether a token is stored before the request is sent. It then
 * logs the messages of any GraphQL errors found on the responses that pass back through.
 */
package k

import co.valrenia.pointsdk.core.logger.LogLevel
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import g.Logger
import kotlinx.coroutines.flow.onEach
import m.TokenRepository

class ApolloLoggingInterceptor(private val logger: Logger, private val tokenRepository: TokenRepository) : ApolloInterceptor {
    override fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: ApolloInterceptorChain) =
        request.operation.name().let { name ->
            logger.log(LogLevel.DEBUG, "$name, user token set: ${tokenRepository.hasToken()}")
            // onEach passes responses on unchanged, and it runs only as the flow is collected.
            chain.proceed(request).onEach { it.errors?.let { errors -> logger.log(LogLevel.ERROR, "$name: ${errors.map { e -> e.message }}") } }
        }
}
