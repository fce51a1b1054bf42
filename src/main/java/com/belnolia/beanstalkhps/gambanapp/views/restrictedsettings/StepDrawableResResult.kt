package com.belnolia.beanstalkhps.gambanapp.views.restrictedsettings

/**
 * Returns the drawable of a restricted settings step based on its permission status.
 * @param[step] The setup step.
 * @param[variant] Index of the step entry this result was created for. */
class StepDrawableResResult(
    private val step: RestrictedSettingsStep,
    private val variant: Int,
) : DrawableResResult {
    /**
     * The icon is resolved on each call from step.permissionStatus, so it matches whatever status
     * the entry holds at that moment.
     */
    override fun getResId(): Int = when (variant) {
        0 -> {
            getStepIconResId(step, step.permissionStatus)
        }

        1 -> {
            getStepIconResId(step, step.permissionStatus)
        }

        else -> getStepIconResId(step, step.permissionStatus)
    }
}
