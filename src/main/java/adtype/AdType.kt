package adtype

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.belnolia.beanstalkhps.gambanapp.R

/** The pages of the feature carousel, in the order they are shown. */
enum class AdType(@StringRes val titleRes: Int, @StringRes val subtitleRes: Int, @DrawableRes val imageRes: Int) {
    Protection(R.string.ad_protection_title, R.string.ad_protection_subtitle, R.drawable.ic_default_400dp),
    Progress(R.string.ad_progress_title, R.string.ad_progress_subtitle, R.drawable.ic_default_400dp),
    Badges(R.string.ad_badges_title, R.string.ad_badges_subtitle, R.drawable.ic_avd_badge_icon),
    Support(R.string.ad_support_title, R.string.ad_support_subtitle, R.drawable.ic_default_400dp),
}
