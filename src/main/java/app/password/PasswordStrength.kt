package app.password

import com.belnolia.beanstalkhps.domain.model.password.PasswordStrengthLevel

/** A password's rating: its strength band, and whether it appears in known data breaches. */
data class PasswordStrength(
    val strength: PasswordStrengthLevel,
    val isCompromised: Boolean,
)
