/*
 * Handles taps on the party panel: when the presenter has a callback, it reports an analytics
 * event carrying the host page title and party name, then has the room host push the presenter's
 * current party id.
 */
package com.valnelor.video.chat.vcall.partymode;

import android.view.View;

import util.strings.StringDecoder;
import app.live.room.PartyModeListenerHolder;
import app.util2.Analytics;

import org.json.JSONException;
import org.json.JSONObject;

public class PartyModeClickListener implements View.OnClickListener {

    public final PartyModePresenter presenter;

    public PartyModeClickListener(PartyModePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until setCallback has run on the presenter.
        if (presenter.callback != null) {
            String pageName = StringDecoder.decode("", "");
            String action = StringDecoder.decode("", "");

            JSONObject jsonObject = new JSONObject();
            String paramsStr = "";
            try {
                // With no host fragment the object stays without fields, and its text is still
                // reported.
                if (presenter.hostFragment != null) {
                    jsonObject.put(StringDecoder.decode("", ""), presenter.hostFragment.getTitle());
                    jsonObject.put(StringDecoder.decode("", ""), presenter.partyName);
                }

                paramsStr = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Analytics.report(pageName, action, paramsStr);

            ((PartyModeListenerHolder) presenter.callback).host.push(presenter.partyId, true, false);
        }
    }
}
