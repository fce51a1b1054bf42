/*
 * Keeps the links-and-support list, builds tag filters from it and publishes a filtered, sorted
 * state. startFlow collects the coordinator's flow, and each emission replaces the links, resets
 * sorting, rebuilds the unselected filters and reapplies. A SearchConfig passed to startFlow
 * preselects its tags on the next run of applyFiltersAndSort. The dialogs change sorting or filter
 * selection and then call applyFiltersAndSort, which publishes the result with the counts of
 * active filters and sorts.
 */
package com.belnolia.beanstalkhps.gambanapp.views.linkssupport

import state.EventChannel
import androidx.lifecycle.viewModelScope
import app.data.db.DeviceLicenseCoordinator
import app.feature.LinkSortComparator
import app.feature.UiEventEmitter
import state.StateHolder
import app.protection.IntentRepositoryImpl
import base.BaseViewModel
import com.belnolia.beanstalkhps.domain.model.feature.LinkAndSupport
import com.belnolia.beanstalkhps.domain.model.search.Sorting
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import messaging.notification.FeatureRepository

class LinksSupportViewModel internal constructor(
    private val featureRepository: FeatureRepository,
    internal val intentFactory: IntentRepositoryImpl,
    private val linkSource: UiEventEmitter,
    private val deviceLicenseCoordinator: DeviceLicenseCoordinator
) : BaseViewModel() {

    var sorting: Sorting? = null
    var searchConfig: SearchConfig? = null
    var job: Job? = null

    val events = EventChannel<LinksSupportEvent>(6)
    private val stateHolder = StateHolder(viewModelScope, LinksSupportState())
    val state = stateHolder.state

    val links = ArrayList<LinkAndSupport>()
    val filters = ArrayList<Filter>()

    fun refresh() {
        viewModelScope.launch {
            featureRepository.getLinksAndSupport()
        }
    }

    fun startFlow(config: SearchConfig?) {
        // The config is stored before collection begins, so the first emission's
        // applyFiltersAndSort consumes it.
        job = viewModelScope.launch {
            searchConfig = config
            deviceLicenseCoordinator.linksAndSupportFlow().collectLatest(::onGetLinksAndSupportSuccess)
        }
    }

    private fun onGetLinksAndSupportSuccess(list: List<LinkAndSupport>) {
        links.clear()
        links.addAll(list)
        sorting = null
        filters.clear()
        // Tags are deduplicated and sorted, so links tagged [b, a] and [a, c] yield filters a, b,
        // c.
        val tags = list.flatMap { it.tags }.toSet().sorted()
        filters.addAll(tags.map { Filter(it) })
        applyFiltersAndSort()
    }

    fun publishState(list: List<LinkAndSupport>) {
        // The counts are the number of selected filters, plus 0 or 1 for whether a sorting is set.
        val filterCount = filters.count { it.selected }
        val sortCount = if (sorting != null) 1 else 0
        val newState = LinksSupportState(list, filterCount, sortCount)
        stateHolder.setState(newState)
    }

    fun applySelectedTags(filters: List<String>) {
        // Any filter whose id is not in the list becomes unselected, and ids with no matching
        // filter are ignored.
        this.filters.forEach { it.selected = filters.contains(it.id) }
        applyFiltersAndSort()
    }

    fun applyFiltersAndSort() {
        // The pending config is cleared first because applySelectedTags calls back into this method
        searchConfig?.let { config ->
            searchConfig = null
            // The nested call finds no config, so it publishes once, and this call then publishes
            // again.
            applySelectedTags(config.tags)
        }
        val selectedTags = filters.filter { it.selected }.map { it.id }
        var filteredList: List<LinkAndSupport> = links.toList()
        // A link is kept if it has any selected tag, so selecting a and c keeps links tagged [a]
        // and [c, d]. With nothing selected, every link is kept.
        if (selectedTags.isNotEmpty()) {
            filteredList = links.filter { link -> selectedTags.any { tag -> link.tags.contains(tag) } }
        }
        // A null sorting keeps the filtered order.
        val sortedList = when (sorting) {
            null -> filteredList
            Sorting.AlphabeticallyAscending -> filteredList.sortedWith(LinkSortComparator(0))
            Sorting.AlphabeticallyDescending -> filteredList.sortedWith(LinkSortComparator(2))
            Sorting.NewestFirst -> filteredList.sortedWith(LinkSortComparator(3))
            Sorting.OldestFirst -> filteredList.sortedWith(LinkSortComparator(1))
        }
        publishState(sortedList)
    }
}
