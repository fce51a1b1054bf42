package com.belnolia.beanstalkhps.gambanapp.launch

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A stand-in for Play's billing service (not the real service), which is not rebuilt here: the
 * service of the Play Store app that billing clients bind to (IInAppBillingService), answering the
 * two calls the app's purchase check makes: isBillingSupported and getPurchasesExtraParams. It
 * holds no purchase unless a test buys one; without [install] the device has no Play billing.
 */
object PlayBilling {
    private const val PLAY = "com.android.vending"
    private const val DESCRIPTOR = "com.android.vending.billing.IInAppBillingService"
    private const val IS_BILLING_SUPPORTED = 1
    private const val GET_PURCHASES_EXTRA_PARAMS = 11

    /** The subscriptions the user holds in Play, as Play's purchase data. */
    private val purchases = CopyOnWriteArrayList<JSONObject>()

    /** Puts the service on the device, holding no purchase; call after Device.prepare(). */
    fun install() {
        purchases.clear()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val service = ComponentName(PLAY, "com.google.android.finsky.billing.iab.InAppBillingService")
        val bind = Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage(PLAY)
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(bind.action))
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(bind).setComponent(service), service, binder)
    }

    /** The user subscribes to [product]; until the payment clears ([pending]) Play holds it as pending. Not acknowledged. */
    fun buy(product: String, token: String, pending: Boolean) {
        purchases.removeIf { it.getString("purchaseToken") == token }
        purchases.add(JSONObject().put("orderId", "GPA.$token").put("packageName", ApplicationProvider.getApplicationContext<Application>().packageName)
            .put("productId", product).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", if (pending) 4 else 0)
            .put("purchaseToken", token).put("acknowledged", false).put("autoRenewing", true))
    }

    private val binder = object : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code != IS_BILLING_SUPPORTED && code != GET_PURCHASES_EXTRA_PARAMS) return super.onTransact(code, data, reply, flags)
            data.enforceInterface(DESCRIPTOR)
            data.readInt() // API version
            data.readString() // package name
            val type = data.readString()
            reply!!.writeNoException()
            if (code == IS_BILLING_SUPPORTED) {
                reply.writeInt(0) // OK: subscriptions and in-app products are supported
                return true
            }
            val held = if (type == "subs") purchases.toList() else emptyList()
            val result = Bundle()
            result.putInt("RESPONSE_CODE", 0)
            result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ArrayList(held.map { it.getString("productId") }))
            result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", ArrayList(held.map { it.toString() }))
            result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", ArrayList(held.map { "" }))
            reply.writeInt(1)
            result.writeToParcel(reply, 0)
            return true
        }
    }
}
