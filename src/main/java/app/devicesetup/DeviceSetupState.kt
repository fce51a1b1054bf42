package app.devicesetup

/** The outcome of activating this device with the backend and fetching its config. */
sealed interface DeviceSetupState {
    object SetupReady : DeviceSetupState
}

/** The backend couldn't be reached. */
object NetworkSetupError : DeviceSetupState

/** The backend refused the device (UNAUTHORIZED) or the call failed otherwise (FAILED). */
enum class ResourceLoader : DeviceSetupState {
    UNAUTHORIZED,
    FAILED,
}
