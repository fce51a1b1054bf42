/*
 * Shows a web page with close and reload controls. The fragment reads its destination from the
 * navigation arguments and hands it to the view model once the view exists. It loads the resulting
 * URL with cookies when the view model emits a Load event.
 */
package com.belnolia.beanstalkhps.gambanapp.views.webview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.viewBinding
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentWebviewBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.observeEvents

@AndroidEntryPoint
class WebViewFragment : Hilt_WebViewFragment() {

    private val binding by viewBinding<FragmentWebviewBinding>()
    private val viewModel by viewModels<WebViewViewModel>()
    private val args by navArgs<WebViewFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the handler is in place before handleDestination is first
        // called from onViewCreated.
        observeEvents(viewModel.events.flow, ::onWebViewEvent)
    }

    private fun onWebViewEvent(event: WebViewEvent) {
        when (event) {
            is WebViewEvent.Load -> {
                binding.webview.loadWithCookies(
                    url = event.url,
                    cookies = event.cookies,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener { navigateBack() }
        binding.tvClose.setOnClickListener { navigateBack() }
        binding.ivReload.setOnClickListener { binding.webview.reload() }
        // Runs on each view creation, so a recreated view fetches the URL and cookies again and
        // reloads the page.
        viewModel.handleDestination(args.destinationType)
    }
}
