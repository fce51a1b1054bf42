package com.belnolia.beanstalkhps.gambanapp.views.linkssupport

import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device.runUntil
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Links and support of a signed-in account: the stand-in's links, narrowed by a tag of the filter dialog. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LinksSupportTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun linksFillOnOpenAndTheFilterNarrowsThem() {
        backend.start()
        Device.prepare()
        val activity = Screens.signIn(backend, "links@example.test")
        val screen = Screens.open<LinksSupportFragment>(activity, R.id.navButton_linksAndResources)
        val titles = { (screen.binding.linksSupportList.adapter as LinksSupportAdapter?)?.items.orEmpty().map { it.title } }
        runUntil { titles().isNotEmpty() }
        assertEquals(listOf("Helpline", "Peer group", "Debt advice"), titles())

        screen.binding.btnFilter.performClick()
        Screens.filterBy(Screens.shown<LinksSupportFilterDialog>(activity), "community")
        runUntil(5) { titles().size < 3 }
        assertEquals(listOf("Peer group"), titles())
    }
}
