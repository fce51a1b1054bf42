package com.belnolia.beanstalkhps.gambanapp.views.timeandspend;

import android.view.View;

import app.reflect.t_2;

import util.LazyFactory;

/**
 * Mode 0 skips the form and navigates with 0 hours, no currency and 0.0f. Any other mode sends the
 * entered values.
 */
public final class TimeAndSpendClickListener implements View.OnClickListener {
    public final TimeAndSpendFragment fragment;
    public final int mode;

    public TimeAndSpendClickListener(TimeAndSpendFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                t_2[] kPropertyArr = TimeAndSpendFragment.delegatedProperties;
                LazyFactory.prepare(this.fragment);
                this.fragment.navigate(new TimeAndSpendFragmentDirections.ToHobbyFragment(0, null, 0.0f), null);
                return;
            default:
                t_2[] kPropertyArr2 = TimeAndSpendFragment.delegatedProperties;
                int selectedItemPosition = this.fragment.getBinding().sCurrency.getSelectedItemPosition();
                // String.valueOf turns null text into "null". A null parse result falls back to 0.
                Integer parsedHours = n7.t_2.J(String.valueOf(this.fragment.getBinding().itHours.getText()));
                int hours = parsedHours != null ? parsedHours.intValue() : 0;
                Float parsedAmount = n7.s_2.I(String.valueOf(this.fragment.getBinding().itAmount.getText()));
                float amount = parsedAmount != null ? parsedAmount.floatValue() : 0.0f;
                // This needs a selected spinner item, because its position indexes viewModel.items
                // directly.
                String stringSpinnerItem = this.fragment.viewModel.items.get(selectedItemPosition).toString();
                LazyFactory.prepare(this.fragment);
                this.fragment.navigate(new TimeAndSpendFragmentDirections.ToHobbyFragment(hours, stringSpinnerItem, amount), null);
                return;
        }
    }
}
