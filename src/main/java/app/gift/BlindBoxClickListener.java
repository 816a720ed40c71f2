/*
 * Handles a click inside a blind-box adapter item by walking from the adapter to its
 * BlindBoxView's listener. That listener must be a BlindBoxCallbackAdapter; its invokeAction is
 * called, and a null listener drops the click.
 */
package app.gift;

import android.view.View;

public class BlindBoxClickListener implements View.OnClickListener {

    public final BlindBoxView.BlindBoxAdapter adapter;

    public BlindBoxClickListener(BlindBoxView.BlindBoxAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        BlindBoxView.BlindBoxLayoutListener listener = adapter.view.listener;
        if (listener != null) {
            ((BlindBoxCallbackAdapter) listener).invokeAction();
        }
    }
}
