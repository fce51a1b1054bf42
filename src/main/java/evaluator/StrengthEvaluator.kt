package evaluator

import com.belnolia.beanstalkhps.domain.model.password.PasswordStrengthLevel
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import strength.StrengthEvaluation

/**
 * Rates how strong a password is, with an Nbvcxz estimator taken from [estimatorProvider] on each
 * call (the app component's estimator factory, which builds a new estimator every time).
 */
class StrengthEvaluator {
    lateinit var estimatorProvider: Provider<*>

    /**
     * The estimate runs on the default dispatcher: matching a long password against the
     * dictionaries can take up to the library's search timeout.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun evaluate(password: String): PasswordStrengthLevel = withContext(
        Dispatchers.Default,
        StrengthEvaluation(this, password, null) as suspend CoroutineScope.() -> PasswordStrengthLevel,
    )
}
