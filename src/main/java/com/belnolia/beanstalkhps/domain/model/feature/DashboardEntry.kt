/*
 * Models dashboard rows as a closed set of variants, each giving a diff string copied from one of
 * its own fields.
 */
package com.belnolia.beanstalkhps.domain.model.feature

sealed interface DashboardEntry {
    /**
     * Header uses firstName, News its id and Milestone its text, so two entries of one variant
     * with equal values yield equal diffs.
     */
    val diff: String

    data class Header(val firstName: String) : DashboardEntry {
        override val diff: String = firstName
    }

    data class News(
        val id: String,
        val title: String,
        val description: String,
        val url: String,
        val image: String
    ) : DashboardEntry {
        override val diff: String = id
    }

    data class Milestone(val milestone: String) : DashboardEntry {
        override val diff: String = milestone
    }
}
