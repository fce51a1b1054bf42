package com.belnolia.beanstalkhps.gambanapp.views.countryselector;

/**
 * This pairs a row holder with an adapter, and both references are final.
 */
public final class CountrySelectorHolderBinding {
    public final CountriesAdapter.CountryViewHolder holder;
    public final CountriesAdapter adapter;

    public CountrySelectorHolderBinding(CountriesAdapter.CountryViewHolder holder, CountriesAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
}
