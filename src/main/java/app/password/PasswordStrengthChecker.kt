package app.password

import app.remote.BreachRepository
import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.belnolia.beanstalkhps.domain.model.password.PasswordStrengthLevel
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import evaluator.StrengthEvaluator
import java.security.MessageDigest
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

/** The same checker, under the name the registration screen's view model uses. */
typealias PasswordStrengthUseCase = PasswordStrengthChecker

/**
 * Rates the password the user is typing: its strength band (estimated by [evaluator]) and whether
 * it was seen in a data breach ([breachRepository], which sends only the first five characters of
 * the password's SHA-1 hash and gets back the suffixes of the breached hashes with that prefix).
 */
class PasswordStrengthChecker internal constructor(
    private val evaluator: StrengthEvaluator,
    private val breachRepository: BreachRepository,
) {
    private val passwords = MutableStateFlow<String?>(null)

    /**
     * One rating per password handed to [update]: first Pending, then the result. A newer password
     * cancels the rating of the one before.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val flow: Flow<Result<PasswordStrength, PasswordStrengthFailure>> =
        passwords.filterNotNull().transformLatest { password ->
            emit(Ok(PasswordStrength(PasswordStrengthLevel.Pending, isCompromised = false)))
            emit(check(password))
        }

    /** Hands on the password as it stands after the user's latest edit. */
    fun update(password: String) {
        passwords.value = password
    }

    /** An empty password is not rated and stays Pending. */
    suspend fun check(password: String): Result<PasswordStrength, PasswordStrengthFailure> {
        if (password.isEmpty()) return Ok(PasswordStrength(PasswordStrengthLevel.Pending, isCompromised = false))
        val hash = MessageDigest.getInstance("SHA-1").digest(password.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02X".format(it) }
        val prefix = hash.substring(0, 5)
        val suffix = hash.substring(5)
        return when (val breached = breachRepository.fetchBreachedSuffixes(prefix)) {
            is Ok -> {
                val isCompromised = breached.value.any { it.trim().equals(suffix, ignoreCase = true) }
                Ok(PasswordStrength(evaluator.evaluate(password), isCompromised))
            }
            is Err -> Err(
                when (val error = breached.error) {
                    ApiError.NetworkError -> PasswordStrengthFailure.NoInternet
                    is ApiError.Throwable ->
                        if (error.throwable is java.util.concurrent.CancellationException) PasswordStrengthFailure.Cancelled
                        else PasswordStrengthFailure.Generic
                    else -> PasswordStrengthFailure.Generic
                },
            )
        }
    }
}
