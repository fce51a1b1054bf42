/*
 * Shows a currency selector with "later" and "continue" buttons, driven by TimeAndSpendViewModel's
 * state. onCreate subscribes to that state and asks the view model to load currencies. Each state
 * emission refills the shared adapter, selects the state's currency and sets whether "continue" is
 * enabled. onViewCreated attaches the adapter to the selector and wires both buttons to
 * TimeAndSpendClickListener with codes 0 and 1.
 */
package com.belnolia.beanstalkhps.gambanapp.views.timeandspend

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentTimeAndSpendBinding
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.viewBinding
import currency.CurrencyAdapter
import dagger.hilt.android.AndroidEntryPoint
import extensions.observe

@AndroidEntryPoint
class TimeAndSpendFragment : Hilt_TimeAndSpendFragment() {
    val binding: FragmentTimeAndSpendBinding by viewBinding()
    private val viewModel by viewModels<TimeAndSpendViewModel>()
    val currencyAdapter = CurrencyAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observe(viewModel.state, ::onTimeAndSpendState)

        viewModel.loadCurrencies()
    }

    private fun onTimeAndSpendState(state: TimeAndSpendState) {
        val currencies = state.currencies
        currencyAdapter.items.clear()
        currencyAdapter.items.addAll(currencies)
        currencyAdapter.notifyDataSetChanged()

        // indexOf returns -1 when the state's currency is null or not in the list, and the
        // selection then falls back to position 0. For example, "XYZ" with the list ["EUR", "GBP"]
        // selects "EUR".
        val selectedCurrency = currencyAdapter.items.indexOf(state.currency)
        binding.sCurrency.setSelection(if (selectedCurrency == -1) 0 else selectedCurrency)

        binding.btnContinue.isEnabled = state.canContinue
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.sCurrency.adapter = currencyAdapter

        binding.btnLater.setOnClickListener(
            TimeAndSpendClickListener(
                this,
                0,
            )
        )
        binding.btnContinue.setOnClickListener(
            TimeAndSpendClickListener(
                this,
                1,
            )
        )
    }
}
