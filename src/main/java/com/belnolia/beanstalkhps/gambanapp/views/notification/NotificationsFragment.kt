/*
 * Hosts the notifications screen layout and adds no behaviour of its own. onViewCreated only
 * defers to the superclass.
 */
package com.belnolia.beanstalkhps.gambanapp.views.notification

import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty
import android.os.Bundle
import android.view.View
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentNotificationsBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NotificationsFragment : Hilt_NotificationsFragment() {
    /**
     * The binding comes from FragmentViewBindingProperty, which is given the binding class to use.
     */
    private val binding by FragmentViewBindingProperty(FragmentNotificationsBinding::class.java)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
  }
}
