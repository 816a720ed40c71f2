/*
 * Delivers a country list to the map fragment. onResult returns if the fragment is no longer
 * alive. On code 1 with data, it posts to the UI handler, which stores the list and, once the map
 * exists, adds markers and moves the camera.
 */
package app.user.ui;

import app.feed2.CountryMapFragment;

import app.listener2.Callback;

import java.util.List;

public class DataCallback implements Callback {
    public final CountryMapFragment activity;

    public DataCallback(CountryMapFragment fragment) {
        this.activity = fragment;
    }

    @Override
    public void onResult(int code, Object data) {
        if (!this.activity.isActivityAlive()) {
            return;
        }
        if (code == 1 && data != null) {
            this.activity.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The list is saved before the map check, so it stays on the fragment even
                    // when no markers are drawn.
                    DataCallback.this.activity.countries = (List) data;
                    if (DataCallback.this.activity.map != null) {
                        DataCallback.this.activity.addMarkers(DataCallback.this.activity.countries);
                        DataCallback.this.activity.moveCameraToCurrent(DataCallback.this.activity.countries);
                    }
                }
            });
        }
    }
}
