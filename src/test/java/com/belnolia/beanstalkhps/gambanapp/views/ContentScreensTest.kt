package com.belnolia.beanstalkhps.gambanapp.views

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.Screens
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import com.belnolia.beanstalkhps.gambanapp.views.badges.BadgeDialog
import com.belnolia.beanstalkhps.gambanapp.views.badges.BadgesFragment
import com.belnolia.beanstalkhps.gambanapp.views.linkssupport.LinksSupportAdapter
import com.belnolia.beanstalkhps.gambanapp.views.linkssupport.LinksSupportFragment
import com.belnolia.beanstalkhps.gambanapp.views.linkssupport.LinksSupportSortDialog
import com.belnolia.beanstalkhps.gambanapp.views.perks.PerksAdapter
import com.belnolia.beanstalkhps.gambanapp.views.perks.PerksFragment
import com.belnolia.beanstalkhps.gambanapp.views.perks.PerksSortDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The content screens of a signed-in account, against the stand-in. They sit behind the licence
 * check, which the stand-in never passes, so the tests reach them through the navigation graph.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ContentScreensTest {
    private val backend = Backend()
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController

    @Before
    fun startSignedIn() {
        backend.start()
        Device.prepare()
        activity = Screens.signIn(backend, "ann@example.test")
        nav = activity.findNavController(R.id.main_nav_host)
    }

    @After
    fun tearDown() = backend.stop()

    /** Taps [sort] on a list of [count] [titles], chooses in the sort dialog [D] and returns the titles shown then. */
    private inline fun <reified D : Fragment> sorted(noinline titles: () -> List<String>, count: Int, sort: View, choose: D.() -> Unit): List<String> {
        Device.runUntil { titles().size == count }
        val before = titles()
        sort.performClick()
        Screens.shown<D>(activity).choose()
        Device.runUntil { titles() != before }
        return titles()
    }

    @Test
    fun sortingChangesTheOrderOfLinksAndPerks() {
        nav.navigate(R.id.linksSupportFragment)
        val links = Screens.shown<LinksSupportFragment>(activity)
        val linkTitles = { (links.binding.linksSupportList.adapter as LinksSupportAdapter).items.map { it.title } }
        assertEquals(listOf("Peer group", "Helpline", "Debt advice"), sorted<LinksSupportSortDialog>(linkTitles, 3, links.binding.btnSort) {
            binding.ptAlphabeticallyDescending.performClick()
            binding.btnSort.performClick()
        })
        nav.navigate(R.id.perksFragment)
        val perks = Screens.shown<PerksFragment>(activity)
        val perkTitles = { (perks.binding.perksList.adapter as PerksAdapter).perks.map { it.title } }
        assertEquals(listOf("Discounted gym pass", "Free budgeting course"), sorted<PerksSortDialog>(perkTitles, 2, perks.binding.btnSort) {
            binding.ptNewestFirst.performClick()
            binding.btnSort.performClick()
        })
    }

    @Test
    fun badgesTabShowsItsBadgesAndABadgesDialog() {
        nav.navigate(R.id.badgesFragment)
        val list = Screens.shown<BadgesFragment>(activity).binding.rvBadges
        Device.runUntil { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(4, list.adapter?.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivBadge).performClick()
        assertEquals("First step", Screens.shown<BadgeDialog>(activity).requireView().findViewById<TextView>(R.id.tv_badge_title).text)
    }
}
