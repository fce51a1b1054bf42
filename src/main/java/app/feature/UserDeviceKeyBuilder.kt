/*
 * Builds a text key from user details and an optional device config. When there are no user
 * details it returns Err with Missing instead.
 */
package app.feature

import com.belnolia.beanstalkhps.domain.model.feature.DeviceConfig
import com.belnolia.beanstalkhps.domain.model.feature.UserDetails
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result

object UserDeviceKeyBuilder : (UserDetails?, DeviceConfig?) -> Result<String, UserDetailsError> {
    override fun invoke(
        userDetails: UserDetails?,
        deviceConfig: DeviceConfig?,
    ): Result<String, UserDetailsError> {
        if (userDetails == null) {
            return Err(UserDetailsError.Missing)
        }

        // User id, followed by the device id on its own line when one is known.
        return Ok(
            buildString {
                append(userDetails.userId)
                // Example: user id u1 with device id d7 gives "u1", a newline, then "d7"; a null
                // config or null device id gives just "u1".
                deviceConfig?.deviceId?.let { deviceId ->
                    append('\n').append(deviceId)
                }
            }
        )
    }
}
