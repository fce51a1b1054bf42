/*
 * Pairs a filter id with a mutable selected flag; equality, hash and text all include the flag,
 * which a data class would otherwise leave out.
 */
package com.belnolia.beanstalkhps.gambanapp.views.perks

data class Filter(val id: String) {

    /**
     * Declared outside the constructor, so copy() does not carry it over.
     */
    var selected: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Filter) return false
        if (id != other.id) return false
        return selected == other.selected
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String = "Filter(id=$id, selected=$selected)"
}
