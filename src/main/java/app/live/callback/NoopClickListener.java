/*
 * Click listener whose onClick does nothing. The fragment passed in is not kept.
 */
package app.live.callback;

import android.view.View;

import app.live.ui3.MessageListFragment;

public class NoopClickListener implements View.OnClickListener {
    public NoopClickListener(MessageListFragment f) {}

    @Override
    public void onClick(View v) {

    }
}
