/*
 * Pairs a list of news entries with an optional, nullable cursor string.
 */
package com.belnolia.beanstalkhps.domain.model.feature

data class NewsList(val news: List<DashboardEntry.News>,
                    val newsCursor: String?)
