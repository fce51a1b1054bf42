/*
 * Click handler for TimeAndSpendFragment that chooses its action by mode. Mode 0 hides the
 * keyboard and navigates to the hobby screen with 0 hours, 0.0 amount and a null currency. Any
 * other mode reads hours, amount and the selected currency from the form and passes them along.
 */
package com.belnolia.beanstalkhps.gambanapp.views.timeandspend;

import android.view.View;

import kotlin.text.StringsKt;

import util.FragmentUtils;

public final class TimeAndSpendClickListener implements View.OnClickListener {
    public final TimeAndSpendFragment fragment;
    public final int mode;

    public TimeAndSpendClickListener(TimeAndSpendFragment fragment, int i) {
        // Only 0 is special; every other value takes the default branch.
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                FragmentUtils.hideKeyboard(this.fragment);
                this.fragment.navigate(new TimeAndSpendFragmentDirections.ToHobbyFragment(0, 0.0f, null), null);
                return;
            default:
                int selectedItemPosition = this.fragment.getBinding().sCurrency.getSelectedItemPosition();
                // Empty or non-integer text becomes 0. For example, "12" gives 12, while "" or
                // "12.5" gives 0.
                Integer parsedHours = StringsKt.toIntOrNull(String.valueOf(this.fragment.getBinding().itHours.getText()));
                int hours = parsedHours != null ? parsedHours.intValue() : 0;
                // Likewise, "3.5" gives 3.5f and "" gives 0.0f.
                Float parsedAmount = StringsKt.toFloatOrNull(String.valueOf(this.fragment.getBinding().itAmount.getText()));
                float amount = parsedAmount != null ? parsedAmount.floatValue() : 0.0f;
                // This needs a selected spinner item, because its position indexes the currency
                // adapter's items directly.
                String stringSpinnerItem = this.fragment.getCurrencyAdapter().getItems().get(selectedItemPosition).toString();
                FragmentUtils.hideKeyboard(this.fragment);
                this.fragment.navigate(new TimeAndSpendFragmentDirections.ToHobbyFragment(hours, amount, stringSpinnerItem), null);
                return;
        }
    }
}
