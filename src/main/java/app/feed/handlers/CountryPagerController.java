/*
 * Builds a tabbed pager of country lists. createView adds a tab indicator and a ViewPager to a
 * given layout. displayCountryContent then fills the pager from the country data held by
 * CountryRepository, one WorldCountryListFra per area. Each page receives its title, its area's
 * countries and the selected country as arguments, and all pages share the controller's single
 * selection listener. displayCountryContent depends on createView having run, since it returns
 * early while viewPager is null.
 */
package app.feed.handlers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hl.user.World.WorldCountryListFra;
import com.hl.user.World.bean.CountryBean;

import app.country.data.CountryArea;
import app.country.data.CountryInfo;
import app.country.data.CountryRepository;
import util.strings.StringDecoder;
import indicator.TabIndicator;
import app.widget5.ServerImageView;

import java.util.ArrayList;
import java.util.List;

public class CountryPagerController {
    public View contentView;
    public ViewPager viewPager;
    public TextView titleView;
    public TabIndicator pagerSource;
    public ServerImageView tabStrip;
    public WorldCountryListFra.SelectionListener countryListener;

    /**
     * A snapshot of the repository's data, read again on each displayCountryContent call.
     */
    public CountryInfo countryData;
    public CountryPagerCallback pageCallback;

    public CountryPagerController() {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // This one listener instance is handed to every page fragment the adapter creates.
        countryListener = new PagerCallbackAdapter(this);
    }

    /** The country lists' listener: a country's click (CountryItemClickListener) reaches pageCallback through its owner. */
    public static class PagerCallbackAdapter implements WorldCountryListFra.SelectionListener {
        public final CountryPagerController owner;

        public PagerCallbackAdapter(CountryPagerController owner) {
            this.owner = owner;
        }
    }

    /** The dialog's layout is an empty vertical list: the area tabs and the pager under them go into it. */
    public void createView(View view) {
        contentView = view;
        Context context = view.getContext();
        pagerSource = new TabIndicator(context);
        viewPager = new ViewPager(context);
        // FragmentPagerAdapter adds page fragments into the container by the container's id, so
        // the pager needs a real id.
        viewPager.setId(View.generateViewId());
        // If the given view is not a ViewGroup, the indicator and pager are still created but are
        // attached to no layout.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The tabs take their natural height, and the pager below them takes the remaining
            // height.
            group.addView(pagerSource, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            group.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** One page per area of the loaded country list (the world page keeps it in CountryRepository), its tab titled by the area. */
    public void displayCountryContent(FragmentManager fragmentManager) {
        countryData = CountryRepository.getInstance().countryInfo;
        // Nothing is shown until both the data and the pager exist, so calling this before
        // createView does nothing.
        if (countryData == null || countryData.areas == null || viewPager == null) {
            return;
        }
        List<String> titles = new ArrayList<>();
        for (CountryArea area : countryData.areas) {
            // A null area gets an empty title so titles and areas keep the same size and order.
            // getItem relies on index i meaning the same area in both lists.
            titles.add(area == null ? "" : area.name);
        }
        // Each call builds a new adapter from the data read just above.
        viewPager.setAdapter(new CountryPagerAdapter(fragmentManager, titles, countryData.areas, countryData.country));
        if (pagerSource != null) {
            pagerSource.setViewPager(viewPager);
        }
    }

    public interface CountryPagerCallback {
    }

    public class CountryPagerAdapter extends FragmentPagerAdapter {

        public List<String> titles;
        public List<CountryArea> countryGroups;
        public CountryBean selectedCountry;

        public CountryPagerAdapter(FragmentManager fm, List<String> titles, List<CountryArea> countryGroups, CountryBean selectedCountry) {
            super(fm);
            this.titles = titles;
            this.countryGroups = countryGroups;
            this.selectedCountry = selectedCountry;
        }

        @Override
        public int getCount() {
            // The page count follows titles, which holds one entry per area.
            return titles.size();
        }

        @Override
        public Fragment getItem(int index) {
            // A null area is replaced by an empty one and a null country list by an empty list, so
            // every page gets a non-null list argument.
            CountryArea area = countryGroups.get(index);
            if (area == null) {
                area = new CountryArea();
            }

            String title = titles.get(index);
            ArrayList<CountryBean> countries = area.countries;
            if (countries == null) {
                countries = new ArrayList<>();
            }
            // Every page gets the same selected country, whichever area it lists.
            CountryBean selected = selectedCountry;
            WorldCountryListFra.SelectionListener listener = CountryPagerController.this.countryListener;
            WorldCountryListFra fragment = new WorldCountryListFra();
            Bundle bundle = new Bundle();
            bundle.putString(WorldCountryListFra.KEY_EXTRA_STRING, title);
            bundle.putParcelableArrayList(WorldCountryListFra.KEY_EXTRA_COUNTRY_LIST, countries);
            bundle.putParcelable(WorldCountryListFra.KEY_EXTRA_SELECTED_COUNTRY, selected);
            // The listener is set as a field rather than put in the Bundle. The Bundle holds only
            // the title, the country list and the selected country.
            fragment.listener = listener;
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the same list that sized the pager, so tab i names page i.
            return titles.get(position);
        }
    }
}
