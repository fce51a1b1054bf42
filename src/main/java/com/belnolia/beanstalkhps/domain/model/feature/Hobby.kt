/*
 * Ties each hobby constant to a string id and looks constants up by that id.
 */
package com.belnolia.beanstalkhps.domain.model.feature

enum class Hobby(val id: String) {
    SportsOutdoors("sports"),
    ExerciseWellness("wellness"),
    GardeningAgriculture("agriculture"),
    ArtsCrafts("art"),
    Gaming("gaming"),
    TravellingCulture("culture"),
    TVMovies("movies"),
    CookingFood("food"),
    EducationLearning("learning");

    companion object {
        /**
         * Linear, case-sensitive scan: "art" gives ArtsCrafts, while "Art" or an unknown id gives
         * null.
         */
        fun fromId(id: String): Hobby? {
            values().forEach {
                if (it.id == id) {
                    return it
                }
            }
            return null
        }
    }
}
