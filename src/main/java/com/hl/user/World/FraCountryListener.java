/*
 * Selection listener for the country adapter that keeps a reference to the country grid fragment
 * that created it.
 */
package com.hl.user.World;

import com.hl.user.World.adapter.CountryAdapter;

public class FraCountryListener implements CountryAdapter.CountrySelectListener {
    public final WorldCountryListFra fragment;

    public FraCountryListener(WorldCountryListFra fragment) {

        this.fragment = fragment;
    }


}
