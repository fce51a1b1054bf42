/*
 * Shows a web page inside a WebView and leaves the screen when the page signals it is done. In
 * onCreate the fragment subscribes to the view model's events and then asks it to load state. Each
 * Load event is passed to the web view with its URL and cookies. Once the view exists, the web
 * view gets JavaScript enabled and a bridge registered under the name JSBridge. When the page
 * calls that bridge, the fragment navigates along the finish action.
 */
package com.belnolia.beanstalkhps.gambanapp.views.registerweb

import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import bridge.JavaScriptInterface
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentRegisterWebBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import extensions.observeEvents

@AndroidEntryPoint
class RegisterWebFragment : Hilt_RegisterWebFragment() {

    private val binding by FragmentViewBindingProperty(FragmentRegisterWebBinding::class.java)
    private val viewModel: RegisterWebViewModel by viewModels()

    // Exposed to the page's JavaScript; leaves the registration screen when invoked.
    private val bridge = JavaScriptInterface {
        // Launching in lifecycleScope runs the navigation on the main thread and ties it to the
        // fragment's lifecycle.
        lifecycleScope.launch {
            navigate(RegisterWebFragmentDirections.actionFinish(), null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeEvents(viewModel.events.flow, this::onRegisterWebEvent)

        viewModel.loadState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.webview.apply {
            addJavascriptInterface(bridge, "JSBridge")
            settings.javaScriptEnabled = true
        }
    }

    private fun onRegisterWebEvent(event: RegisterWebEvent) = when (event) {
        is RegisterWebEvent.Load -> binding.webview.loadWithCookies(event.url, event.cookies)
    }

    companion object
}
