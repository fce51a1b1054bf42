/*
 * Four sort orders: alphabetical up or down, newest or oldest first.
 */
package com.belnolia.beanstalkhps.domain.model.search

enum class Sorting {
    AlphabeticallyAscending,
    AlphabeticallyDescending,
    NewestFirst,
    OldestFirst
}
