/*
 * Handles a tap on a country row. It gives the row the highlighted styling at once, then follows
 * the adapter's listener through a chain of objects to reach the VideoWorldFra that owns the list.
 * There it closes the country dialog and, unless the fragment is already loading, stores the
 * chosen country and starts loading its data. The adapter is refreshed at the end in every case.
 */
package com.hl.user.World.adapter;

import android.view.View;

import androidx.browser.trusted.p_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.highlive.live.R;
import com.hl.user.World.FraCountryListener;
import com.hl.user.World.VideoWorldFra;
import com.hl.user.World.VideoWorldFra.FraCallback;
import com.hl.user.World.WorldCountryListFra;
import com.hl.user.World.adapter.CountryAdapter.CountryViewHolder;
import com.hl.user.World.bean.CountryBean;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.country.data.CountryRepository;
import app.feed.handlers.CountryPagerController.CountryPagerCallback;
import app.feed.handlers.CountryPagerController.PagerCallbackAdapter;
import app.format.TextHelper;
import app.net3.UserManager;

public class CountryItemClickListener implements View.OnClickListener {
    public final CountryViewHolder holder;
    public final CountryAdapter adapter;
    public final CountryBean bean;

    public CountryItemClickListener(CountryAdapter adapter, CountryViewHolder holder, CountryBean bean){
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        holder.container.setBackgroundResource(R.drawable.aaiiii);
        TextHelper.setTextColorRes(R.color.ooyy,holder.nameView);

        // Each link in the chain is null-checked and cast. The listener must be a
        // FraCountryListener, the selection listener a PagerCallbackAdapter and the page callback
        // a FraCallback, or the cast throws ClassCastException. A null link skips straight to the
        // refresh at the end.
        if (adapter.listener != null) {
            FraCountryListener listener = (FraCountryListener) adapter.listener;
            WorldCountryListFra.SelectionListener countryLisener = listener.fragment.listener;
            if (countryLisener != null) {
                CountryPagerCallback callback = ((PagerCallbackAdapter) countryLisener).owner.pageCallback;
                if (callback != null) {
                    VideoWorldFra fragment = ((FraCallback) callback).fragment();
                    String countryCode = bean.code;
                    String countryName = bean.name;
                    // The dialog closes even while loading, so a tap during a load only dismisses
                    // it and changes nothing else.
                    fragment.dismissCountryDialog();
                    if (!fragment.loading) {
                        SwipeRefreshLayout refreshLayout = fragment.getRefreshLayout();
                        if (refreshLayout != null) {
                            // Shows the pull-to-refresh spinner before the load starts.
                            refreshLayout.setRefreshing(true);
                        }
                        PrefsStore prefs = PrefsStore.getInstance(fragment.getContext());
                        // the stored country name is keyed by the current user id
                        prefs.put(p_2.c(prefs, UserManager.instance.getUserId())
                                .append(PrefsStore.COUNTRY_NAME_SUFFIX).toString(), countryName);
                        // The new code goes both to the in-memory repository and to preferences
                        // under the current user id, so the running session and later reads both
                        // see it.
                        CountryRepository.getInstance().regionCode = countryCode;
                        PrefsStore.getInstance(AppRuntime.appContext)
                                .putCountryCode(UserManager.instance.getUserId(), countryCode);
                        fragment.updateCountry(countryCode);
                        // Concatenating with an empty string turns the bean's id into a String.
                        fragment.loadCountryData("" + bean.id, countryCode);
                    }
                }
            }
        }

        // Rebinds every row, and each row restyles itself from adapter.selectedCountry.
        adapter.notifyDataSetChanged();
    }
}
