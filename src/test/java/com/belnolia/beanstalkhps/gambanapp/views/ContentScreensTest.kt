package com.belnolia.beanstalkhps.gambanapp.views

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import app.account.LoginUseCase
import app.di.AppComponent
import app.di.InjectableApplication
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import com.belnolia.beanstalkhps.gambanapp.views.badges.BadgeDialog
import com.belnolia.beanstalkhps.gambanapp.views.badges.BadgesFragment
import com.belnolia.beanstalkhps.gambanapp.views.linkssupport.LinksSupportAdapter
import com.belnolia.beanstalkhps.gambanapp.views.linkssupport.LinksSupportFragment
import com.belnolia.beanstalkhps.gambanapp.views.linkssupport.LinksSupportRefreshListener
import com.belnolia.beanstalkhps.gambanapp.views.linkssupport.LinksSupportSortDialog
import com.belnolia.beanstalkhps.gambanapp.views.perks.PerksAdapter
import com.belnolia.beanstalkhps.gambanapp.views.perks.PerksFragment
import com.belnolia.beanstalkhps.gambanapp.views.perks.PerksRefreshListener
import com.belnolia.beanstalkhps.gambanapp.views.perks.PerksSortDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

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
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI("${backend.url}/v2/clients/register/app")).POST(
            HttpRequest.BodyPublishers.ofString("""{"Credentials":{"Username":"ann@example.test","Password":"Tr1cky-Pass-42"},"ClientData":{"FirstName":"Ann","Locales":["en"]}}""")
        ).build(), HttpResponse.BodyHandlers.ofString())
        Device.prepare()
        Device.startFacebook()
        val component = ApplicationProvider.getApplicationContext<InjectableApplication>().generatedComponent() as AppComponent
        runBlocking { LoginUseCase(component.featureRepository.get()).login("ann@example.test", "Tr1cky-Pass-42") }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        nav = activity.findNavController(R.id.main_nav_host)
        Device.runUntil { nav.currentDestination?.id != R.id.loadingFragment }
    }

    @After
    fun tearDown() = backend.stop()

    /** The screen or dialog of type [T] once it shows. */
    private inline fun <reified T : Fragment> shown(): T {
        val fragments = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager
        Device.runUntil { fragments.fragments.any { it is T && it.isResumed } }
        return fragments.fragments.filterIsInstance<T>().single()
    }

    /** Taps [sort] on a list of [count] [titles], chooses in the sort dialog [D] and returns the titles shown then. */
    private inline fun <reified D : Fragment> sorted(noinline titles: () -> List<String>, count: Int, sort: View, choose: D.() -> Unit): List<String> {
        Device.runUntil { titles().size == count }
        val before = titles()
        sort.performClick()
        shown<D>().choose()
        Device.runUntil { titles() != before }
        return titles()
    }

    @Test
    fun sortingChangesTheOrderOfLinksAndPerks() {
        nav.navigate(R.id.linksSupportFragment)
        val links = shown<LinksSupportFragment>()
        LinksSupportRefreshListener(links).onRefresh() // pulled down
        val linkTitles = { (links.binding.linksSupportList.adapter as LinksSupportAdapter).items.map { it.title } }
        assertEquals(listOf("Peer group", "Helpline", "Debt advice"), sorted<LinksSupportSortDialog>(linkTitles, 3, links.binding.btnSort) {
            binding.ptAlphabeticallyDescending.performClick()
            binding.btnSort.performClick()
        })
        nav.navigate(R.id.perksFragment)
        val perks = shown<PerksFragment>()
        PerksRefreshListener(perks).onRefresh()
        val perkTitles = { (perks.binding.perksList.adapter as PerksAdapter).perks.map { it.title } }
        assertEquals(listOf("Discounted gym pass", "Free budgeting course"), sorted<PerksSortDialog>(perkTitles, 2, perks.binding.btnSort) {
            binding.ptNewestFirst.performClick()
            binding.btnSort.performClick()
        })
    }

    @Test
    fun badgesTabShowsItsBadgesAndABadgesDialog() {
        nav.navigate(R.id.badgesFragment)
        val list = shown<BadgesFragment>().binding.rvBadges
        Device.runUntil { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(4, list.adapter?.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivBadge).performClick()
        assertEquals("First step", shown<BadgeDialog>().requireView().findViewById<TextView>(R.id.tv_badge_title).text)
    }
}
