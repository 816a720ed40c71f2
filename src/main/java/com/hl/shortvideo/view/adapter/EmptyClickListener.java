/*
 * Click listener that ignores taps; the adapter argument is accepted and not stored.
 */
package com.hl.shortvideo.view.adapter;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {

    public EmptyClickListener(BgmAdapter adapter) {
    }

    @Override
    public void onClick(View v) {

    }

}
