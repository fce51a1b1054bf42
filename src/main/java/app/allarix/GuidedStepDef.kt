package app.allarix

import android.content.Intent
import com.belnolia.beanstalkhps.domain.model.protection.AdditionalSetup

/** How a setup step is done: in one of the app's permission screens, or in a system settings screen. */
enum class SetupStepType {
    WithPermissionActivity,
    SettingsScreen,
}

/** One additional setup step: which setup it is, the screen that does it and the kind of screen. */
class GuidedStepDef(
    val setup: AdditionalSetup,
    val intent: Intent,
    val type: SetupStepType,
)
