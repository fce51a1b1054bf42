package com.belnolia.beanstalkhps.gambanapp.views.ad

import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.Device.runUntil
import com.belnolia.beanstalkhps.gambanapp.launch.OnScreen
import com.belnolia.beanstalkhps.gambanapp.launch.OnScreen.click
import com.belnolia.beanstalkhps.gambanapp.launch.Screens
import com.belnolia.beanstalkhps.gambanapp.views.register.RegisterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The landing page's create account: the app's pages, paged through, then the register screen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AdsTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun pagesTurnAndCreateAccountOpensRegister() {
        backend.start()
        Device.prepare()
        val activity = OnScreen.start()
        activity.click(R.id.btn_create_account)
        val ads = Screens.shown<AdsFragment>(activity).requireView()
        val pager = ads.findViewById<RecyclerView>(R.id.rv_ads)
        runUntil { pager.childCount > 0 }
        val white = activity.getDrawable(R.drawable.bg_circle_white)!!.constantState
        val active = { ads.findViewById<ViewGroup>(R.id.pageIndicator).children.indexOfFirst { (it as ImageView).drawable.constantState == white } }
        assertEquals(0, active())
        pager.smoothScrollToPosition(1)
        runUntil(5) { active() == 1 }
        assertEquals("the page indicator follows the pager", 1, active())
        activity.click(R.id.btn_create_account)
        Screens.shown<RegisterFragment>(activity)
    }
}
