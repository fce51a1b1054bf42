/*
 * Shows nine hobby checkboxes and keeps a set of Hobby values in step with them. One shared
 * listener maps each toggled box to its Hobby and adds or removes it. Assigning hobbies replaces
 * the set and re-checks the boxes while that listener is detached, then reattaches it.
 */
package com.belnolia.beanstalkhps.design.components.input.form

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import com.belnolia.beanstalkhps.domain.model.feature.Hobby
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewHobbiesBinding

class HobbiesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding: ViewHobbiesBinding = ViewHobbiesBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    /**
     * Built on first lookup; its keys are the checkbox views themselves, so the button handed to a
     * listener finds its Hobby directly.
     */
    private val hobbyMap = lazy {
        buildMap {
            put(binding.cbAgriculture, Hobby.GardeningAgriculture)
            put(binding.cbWellness, Hobby.ExerciseWellness)
            put(binding.cbArts, Hobby.ArtsCrafts)
            put(binding.cbFood, Hobby.CookingFood)
            put(binding.cbSports, Hobby.SportsOutdoors)
            put(binding.cbMovies, Hobby.TVMovies)
            put(binding.cbLearning, Hobby.EducationLearning)
            put(binding.cbGaming, Hobby.Gaming)
            put(binding.cbCulture, Hobby.TravellingCulture)
        }
    }

    private val viewHobbyMap by hobbyMap
    /**
     * Buttons absent from the map are ignored. selectedHobbies is declared below, but it is only
     * touched once a check changes, and listeners are attached in init after it exists.
     */
    private val checkListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        val hobby = viewHobbyMap[button] ?: return@OnCheckedChangeListener
        if (isChecked) {
            selectedHobbies.add(hobby)
        } else {
            selectedHobbies.remove(hobby)
        }
    }
    /**
     * Keeps hobbies in the order they were checked or assigned.
     */
    private val selectedHobbies: LinkedHashSet<Hobby> = linkedSetOf()

    init {
        setListeners(true)
    }

    /**
     * The getter returns the backing set itself, so it reflects later checks.
     */
    var hobbies: Set<Hobby>
        get() = selectedHobbies
        set(value) {
            // Copying first matters when value is the very set the getter returned, since clear
            // would otherwise empty it before addAll.
            val newHobbies = value.toList()
            selectedHobbies.clear()
            selectedHobbies.addAll(newHobbies)
            // With listeners off, setting isChecked below does not reach checkListener. Example:
            // assigning {Gaming, CookingFood} checks cbGaming and cbFood and unchecks the other
            // seven.
            setListeners(false)
            listOf(
                binding.cbAgriculture,
                binding.cbWellness,
                binding.cbArts,
                binding.cbFood,
                binding.cbSports,
                binding.cbMovies,
                binding.cbLearning,
                binding.cbGaming,
                binding.cbCulture,
            ).forEach { button ->
                val hobby = viewHobbyMap[button] ?: return@forEach
                button.isChecked = (selectedHobbies.contains(hobby))
            }
            setListeners(true)
        }

    private fun setListeners(listen: Boolean) {
        val listener = if (listen) checkListener else null
        binding.run {
            cbAgriculture.setOnCheckedChangeListener(listener)
            cbWellness.setOnCheckedChangeListener(listener)
            cbArts.setOnCheckedChangeListener(listener)
            cbFood.setOnCheckedChangeListener(listener)
            cbSports.setOnCheckedChangeListener(listener)
            cbMovies.setOnCheckedChangeListener(listener)
            cbLearning.setOnCheckedChangeListener(listener)
            cbGaming.setOnCheckedChangeListener(listener)
            cbCulture.setOnCheckedChangeListener(listener)
        }
    }
}
