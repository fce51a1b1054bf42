/*
 * Turns region codes into display-ready Country values and orders them. fromCode gets a name from
 * Locale.displayCountry in the device language and looks up a drawable named after the lowercased
 * code. compareTo puts the "XX" code ahead of every other country and sorts the rest by name.
 */
package com.belnolia.beanstalkhps.gambanapp.views.countryselector

import android.content.Context
import androidx.annotation.DrawableRes
import com.belnolia.beanstalkhps.gambanapp.R
import java.util.Locale

data class Country(
    val code: String,
    val name: String,
    @DrawableRes val icon: Int,
) : Comparable<Country> {
    override fun compareTo(other: Country): Int {
        return when {
            // When both codes are "XX", this branch still returns -1.
            code == "XX" -> -1
            other.code == "XX" -> 1
            else -> name.compareTo(other.name)
        }
    }

    companion object {
        fun fromCode(context: Context, code: String): Country {
            val name: String
            val icon: Int

            if (code.equals("XX", ignoreCase = true)) {
                name = context.getString(R.string.country_unknown)
                icon = R.drawable.ic_flag_xx
            } else {
                val language = Locale.getDefault().language
                val currentLocale = Locale(language, code)

                name = currentLocale.displayCountry
                // Android resource names must be valid Java identifiers, and "do" is a keyword. So
                // code "DO" maps to drawable "do_", while "FR" maps to "fr".
                val shouldStripLastCharacter = code.lowercase(Locale.ENGLISH) == "do"
                val iconName = "${code.lowercase(Locale.ENGLISH)}${if (shouldStripLastCharacter) "_" else ""}"
                // getIdentifier returns 0 when no drawable has that name.
                icon = context.resources.getIdentifier(iconName, "drawable", context.packageName)
            }

            return Country(code, name, icon)
        }
    }
}
