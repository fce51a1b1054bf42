package support

import com.github.michaelbull.result.Result

/**
 * Supplies what the technical support screen shows the user to quote to support.
 */
interface SupportRepository {

    /** The identifier support uses to find this user and device, or an error when it is unknown. */
    suspend fun supportIdEvent(): Result<String, Unit>
}
