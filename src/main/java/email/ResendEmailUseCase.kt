package email

import com.github.michaelbull.result.Result

/**
 * Asks the backend to send the account's verification email once more.
 */
interface ResendEmailUseCase {

    suspend operator fun invoke(): Result<Unit, ResendError>
}
