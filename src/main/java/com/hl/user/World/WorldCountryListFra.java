/*
 * Fragment that shows countries in a four-column grid, with the list and a preselected country
 * taken from its arguments bundle. onCreateView inflates and wires the views only once, keeping
 * rootView so later calls return the same view. onViewCreated then reads the arguments, builds a
 * CountryAdapter over them, attaches a FraCountryListener to it, and shows or hides the
 * empty-state image and text depending on the adapter's item count.
 */
package com.hl.user.World;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.widget5.LabelImageView;
import app.lorleria.ui.GridSpacingDecoration;

import com.highlive.live.R;
import com.hl.user.World.adapter.CountryAdapter;
import com.hl.user.World.bean.CountryBean;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class WorldCountryListFra extends com.hl.user.fra.BaseFra {

    public RecyclerView recyclerView;
    public View rootView;
    public ProgressBar progressBar;
    public CountryAdapter countryAdapter;
    public SelectionListener listener;
    public static final String KEY_EXTRA_STRING = StringDecoder.decode("", "");
    public static final String KEY_EXTRA_COUNTRY_LIST = StringDecoder.decode("", "");
    public static final String KEY_EXTRA_SELECTED_COUNTRY = StringDecoder.decode("", "");
    public interface SelectionListener {

    }

    public LabelImageView emptyView;
    public LMTextView emptyTextView;
    /**
     * Starts as an empty list, so when there is no arguments bundle the adapter is still built
     * over a non-null list.
     */
    public List<CountryBean> countries = new ArrayList<CountryBean>();
    public CountryBean selectedCountry;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The adapter exists only after onViewCreated has run, so a configuration change before
        // that does nothing; otherwise every row is rebound.
        if (this.countryAdapter!= null) {
            this.countryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A second call reuses the cached view instead of inflating again, which also keeps the
        // spacing decoration from being added to the RecyclerView twice.
        if (rootView==null){
            rootView = inflater.inflate(R.layout.fragment_world_country_list, container, false);
            recyclerView =  rootView.findViewById(R.id.rv_country_list);
            progressBar = rootView.findViewById(R.id.progress_bar);
            emptyView =  rootView.findViewById(R.id.iv_empty);
            emptyTextView =  rootView.findViewById(R.id.tv_empty);
            // Nothing in this class shows the progress bar again, so it stays hidden.
            progressBar.setVisibility(View.GONE);
            recyclerView.setLayoutManager( new GridLayoutManager(getContext(), 4));
            recyclerView.addItemDecoration(new GridSpacingDecoration(this));
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args!=null){
            args.getString(KEY_EXTRA_STRING);
            // When arguments exist, these reads replace the default empty list and set the
            // preselected country passed to the adapter.
            countries = args.getParcelableArrayList(KEY_EXTRA_COUNTRY_LIST);
            selectedCountry = args.getParcelable(KEY_EXTRA_SELECTED_COUNTRY);
        }
        countryAdapter = new CountryAdapter(countries,getContext(),selectedCountry );
        recyclerView.setAdapter(countryAdapter);
        // The listener is attached after the adapter is set on the RecyclerView, and a new
        // listener is created each time the view is created.
        countryAdapter.listener =new  FraCountryListener( this);
        // Both empty-state views switch together: with zero items they become visible; with any
        // items they are hidden.
        if (countryAdapter.getItemCount()==0){
            emptyView.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.VISIBLE);
        }else {
            emptyView.setVisibility(View.GONE);
            emptyTextView.setVisibility(View.GONE);
        }
    }

}
