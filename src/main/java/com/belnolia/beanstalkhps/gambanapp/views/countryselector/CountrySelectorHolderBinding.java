package com.belnolia.beanstalkhps.gambanapp.views.countryselector;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

/**
 * This pairs a row holder with an adapter, and both references are final. It listens to the
 * row's toggle and moves the adapter's selection to the row the user checks.
 */
public final class CountrySelectorHolderBinding implements MaterialButton.OnCheckedChangeListener {
    public final CountriesAdapter.CountryViewHolder holder;
    public final CountriesAdapter adapter;

    public CountrySelectorHolderBinding(CountriesAdapter.CountryViewHolder holder, CountriesAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(MaterialButton button, boolean isChecked) {
        // Changes made while the row is being bound are the adapter's own, not the user's.
        if (holder.isBinding()) {
            return;
        }
        int position = holder.getAbsoluteAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Integer previous = adapter.getSelectedPosition();
        if (isChecked) {
            adapter.setSelectedPosition(position);
            // Rebinding the row selected before unchecks it, so one row at most stays checked.
            if (previous != null && previous != position) {
                adapter.notifyItemChanged(previous);
            }
        } else if (previous != null && previous == position) {
            // The selected row stays checked: another country is chosen by tapping its row.
            button.setChecked(true);
        }
    }
}
