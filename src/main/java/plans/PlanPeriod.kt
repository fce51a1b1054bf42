package plans

import androidx.annotation.StringRes
import com.belnolia.beanstalkhps.gambanapp.R

/** The subscription periods a plan card can show; only the annual plan shows its savings badge. */
enum class PlanPeriod(val showSavings: Boolean, @StringRes val title: Int, @StringRes val description: Int) {
    Annual(true, R.string.plan_annual_title, R.string.plan_annual_description),
    Monthly(false, R.string.plan_monthly_title, R.string.plan_monthly_description),
}
