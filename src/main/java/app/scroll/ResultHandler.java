/*
 * Listens for data loads for a PersonalPageFragment. When a load finishes while the fragment's
 * activity is alive, it clears the fragment's loading flag and dismisses the loading indicator.
 */
package app.scroll;

import app.home.cache.DataListener;

import app.personal.PersonalPageFragment;

public class ResultHandler implements DataListener {

    public final PersonalPageFragment fragment;

    public ResultHandler(PersonalPageFragment personalPageFragment) {
        this.fragment = personalPageFragment;
    }

    @Override
    public void onDataLoaded(Object obj) {
        // The check keeps the handler from touching the fragment's views after its activity has
        // gone.
        if (this.fragment.isActivityAlive()) {
            this.fragment.loading = false;
            PersonalPageFragment.dismissLoading(this.fragment);
        }
    }

    @Override
    public void onReset() {
        this.fragment.isActivityAlive();
    }
}
