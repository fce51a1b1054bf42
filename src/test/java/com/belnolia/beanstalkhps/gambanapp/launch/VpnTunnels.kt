package com.belnolia.beanstalkhps.gambanapp.launch

import android.net.VpnService
import android.os.ParcelFileDescriptor
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * What Robolectric lacks of the VPN interface builder: the system side of establish(), which keeps
 * the builder of each tunnel it establishes and hands out a descriptor, the string form of
 * addAddress, and the package check of addDisallowedApplication. Named in robolectric.properties,
 * so the start and every test have it.
 */
@Implements(VpnService.Builder::class)
class VpnTunnels {
    @RealObject
    lateinit var builder: VpnService.Builder

    @Implementation
    fun establish(): ParcelFileDescriptor {
        established.add(builder)
        return ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_WRITE)
    }

    /** The string form parses with a method of Android's own InetAddress, absent on the JVM. */
    @Implementation
    fun addAddress(address: String, prefixLength: Int): VpnService.Builder =
        builder.addAddress(InetAddress.getByName(address), prefixLength)

    /** As a device answers: a package it does not have is refused, another is left out of the VPN. */
    @Implementation
    fun addDisallowedApplication(packageName: String): VpnService.Builder {
        RuntimeEnvironment.getApplication().packageManager.getPackageInfo(packageName, 0) // throws NameNotFoundException
        val config = ReflectionHelpers.getField<Any>(builder, "mConfig")
        val disallowed = ReflectionHelpers.getField<MutableList<String>?>(config, "disallowedApplications") ?: ArrayList()
        ReflectionHelpers.setField(config, "disallowedApplications", disallowed.apply { add(packageName) })
        return builder
    }

    companion object {
        /** The builders of the tunnels established in this process. */
        val established = CopyOnWriteArrayList<VpnService.Builder>()
    }
}
