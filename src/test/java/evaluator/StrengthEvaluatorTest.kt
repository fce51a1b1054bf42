package evaluator

import com.belnolia.beanstalkhps.domain.model.password.PasswordStrengthLevel
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import me.gosimple.nbvcxz.Nbvcxz
import org.junit.Assert.assertEquals
import org.junit.Test

/** The registration screen's password strength: guesses estimated by nbvcxz, then banded. */
class StrengthEvaluatorTest {
    private val evaluator = StrengthEvaluator().apply { estimatorProvider = Provider { Nbvcxz() } }

    @Test
    fun commonPasswordIsInsecureAndLongMixedOneIsStrong() = runBlocking {
        assertEquals(PasswordStrengthLevel.Insecure, evaluator.evaluate("password"))
        assertEquals(PasswordStrengthLevel.Strong, evaluator.evaluate("Quartz-91!otter^Lantern-meadow"))
    }
}
