/*
 * Hosts a horizontal, snapping pager of ads with a page indicator and a button that navigates to
 * authentication. onViewCreated wires the ScaleLayoutManager, the scroll listener that moves the
 * indicator, an item decoration and a snap helper. The adapter itself is attached only between
 * onResume and onPause.
 */
package com.belnolia.beanstalkhps.gambanapp.views.ad

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.belnolia.beanstalkhps.design.decorator.ScaleLayoutManager
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentAdsBinding
import dagger.hilt.android.AndroidEntryPoint
import app.recycler.FractionEdgeItemDecoration
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty

@AndroidEntryPoint
class AdsFragment :
    Hilt_AdsFragment() {
    private val binding by FragmentViewBindingProperty(FragmentAdsBinding::class.java)
    /**
     * Created once per fragment instance and set again on every resume.
     */
    private val adsAdapter = AdsAdapter()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = ScaleLayoutManager(requireContext())
        binding.rvAds.layoutManager = layoutManager
        // The indicator's page count comes from the adapter's own array, so both show the same
        // number of pages.
        binding.pageIndicator.setPages(adsAdapter.adTypes.size)
        binding.pageIndicator.setActivePage(0)
        binding.rvAds.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only a fully visible item counts, so mid-scroll this can be NO_POSITION and the
                // indicator then keeps its last page.
                val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
                firstVisibleItem.takeIf { it != RecyclerView.NO_POSITION }?.run {
                    binding.pageIndicator.setActivePage(firstVisibleItem)
                }
            }
        })
        binding.rvAds.addItemDecoration(FractionEdgeItemDecoration())
        // Snapping settles a fling on one page, which leaves a fully visible item for the listener
        // once scrolling stops.
        PagerSnapHelper().attachToRecyclerView(binding.rvAds)
        binding.btnCreateAccount.setOnClickListener {
            findNavController().navigate(R.id.authenticationFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // Items are bound only while the fragment is resumed.
        binding.rvAds.adapter = adsAdapter
    }

    override fun onPause() {
        super.onPause()
        // Clearing the adapter on pause means the list shows no items until the next resume.
        binding.rvAds.adapter = null
    }
}
