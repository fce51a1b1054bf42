package com.belnolia.beanstalkhps.gambanapp.views.perks

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.belnolia.beanstalkhps.domain.model.feature.Perk
import com.belnolia.beanstalkhps.domain.model.search.Sorting
import feature.PerkComparator
import app.feature.UiEventEmitter
import app.feature.PerksFeed
import state.EventChannel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.protection.IntentRepositoryImpl
import messaging.notification.FeatureRepository
import state.StateHolder

class PerksViewModel(
    val featureRepository: FeatureRepository,
    val preferences: IntentRepositoryImpl,
    val perkSorter: UiEventEmitter,
    val dataSource: PerksFeed
) : BaseViewModel() {

    val events = EventChannel<PerksEvent>(6)

    val stateHolder = StateHolder(viewModelScope, PerksState())
    val state = stateHolder.state

    val perks = arrayListOf<Perk>()
    val filters = arrayListOf<Filter>()
    var sorting: Sorting? = null

    var searchConfig: SearchConfig? = null
    var refreshJob: Job? = null

    fun publishState(list: List<Perk>) {
        val filterCount = filters.count { it.selected }
        // Only one sorting can be active, so this is never more than 1.
        val sortCount = if (sorting != null) 1 else 0
        val value = PerksState(list, filterCount, sortCount)
        stateHolder.setState(value)
    }

    fun applyFilters(searchTags: List<String>) {
        for (filter in filters) {
            // Filters whose id is not in searchTags are deselected. Tags that match no filter are
            // ignored.
            filter.selected = filter.id in searchTags
        }
        refreshPerks()
    }

    fun refreshPerks() {
        // cleared before applying, since applyFilters calls back into refreshPerks
        searchConfig?.let {
            searchConfig = null
            applyFilters(it.tags)
        }

        val selectedFilters = filters.filter { it.selected }.map { it.id }
        val filtered = when (selectedFilters.isNotEmpty()) {
            // A perk matches if it has any selected tag. For example, selecting [a, b] keeps a
            // perk tagged [b, c].
            true -> perks.filter { perk -> selectedFilters.any { it in perk.tags } }
            false -> perks.toList()
        }

        val sorted = when (sorting) {
            null -> filtered
            Sorting.AlphabeticallyAscending -> filtered.sortedWith(PerkComparator(4))
            Sorting.AlphabeticallyDescending -> filtered.sortedWith(PerkComparator(6))
            Sorting.NewestFirst -> filtered.sortedWith(PerkComparator(7))
            Sorting.OldestFirst -> filtered.sortedWith(PerkComparator(5))
        }
        publishState(sorted)
    }

    private fun onGetPerksSuccess(list: List<Perk>) {
        perks.clear()
        perks.addAll(list)

        // New data drops the sorting and every filter selection, and the list is published
        // unsorted; only the tags of a pending search config are applied as filters.
        sorting = null

        filters.clear()
        // Distinct tags in sorted order. For example, perks tagged [b, a] and [a, c] give filters
        // a, b, c.
        val tags = list.flatMapTo(ArrayList(), Perk::tags).toSet().sorted()
        filters += tags.map(::Filter)

        refreshPerks()
    }

    /** The running collection of [startFlow]; the screen cancels it while paused. */
    var flowJob: Job? = null

    fun startFlow(config: SearchConfig?) {
        flowJob = viewModelScope.launch {
            searchConfig = config
            // collectLatest drops handling of an emission once a newer one arrives. The screen
            // cancels the previous collector before it calls this again.
            dataSource.perks().collectLatest(::onGetPerksSuccess)
        }
    }

    fun refresh() {
        refreshJob = viewModelScope.launch {
            // The perks list changes only in onGetPerksSuccess, not here.
            featureRepository.getPerks()
        }
    }
}
