package com.belnolia.beanstalkhps.gambanapp.views.purchasepending

import android.view.View
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.PlayBilling
import com.belnolia.beanstalkhps.gambanapp.launch.Screens
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The purchase-pending screen's check: while Play holds the purchase as pending the screen stays;
 * once paid, its token goes to the backend as the purchase proof, which the stand-in refuses, so
 * the account, still without a licence, is routed on to pay on the web.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PurchasePendingTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.stop()

    private fun refusedProofs() = JSONArray(backend.uploads("refusedPurchase")).let { records ->
        (0 until records.length()).map { records.getJSONObject(it).getJSONObject("body").getString("PurchaseProof") }
    }

    @Test
    fun checkWaitsWhilePendingThenTheBackendRefusesThePaidPurchase() {
        backend.start()
        Device.prepare()
        PlayBilling.install()
        val activity = Screens.signIn(backend, "pending@example.test")
        PlayBilling.buy("example_plan_annual", "token-7f3a", pending = true)
        Screens.open<PurchasePendingFragment>(activity, R.id.purchasePendingFragment)
        val check = activity.findViewById<View>(R.id.btn_check)
        check.performClick()
        Device.runUntil(3) { false }
        assertEquals(R.id.purchasePendingFragment, Screens.destination(activity))
        assertEquals(emptyList<String>(), refusedProofs())

        PlayBilling.buy("example_plan_annual", "token-7f3a", pending = false) // the payment clears
        check.performClick()
        Device.runUntil { Screens.destination(activity) == R.id.registerWebFragment }
        assertEquals(R.id.registerWebFragment, Screens.destination(activity))
        assertEquals(listOf("token-7f3a"), refusedProofs().distinct())
    }
}
