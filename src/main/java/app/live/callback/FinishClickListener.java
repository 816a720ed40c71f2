/*
 * On click, finishes the activity hosting the owning VideoListFragment.
 */
package app.live.callback;

import android.content.ContentValues;
import android.view.View;

import app.live.ui3.VideoListFragment;
import util.strings.StringDecoder;

/**
 * Click listener that finishes the host activity.
 */
public class FinishClickListener implements View.OnClickListener {
    public final VideoListFragment owner;

    public FinishClickListener(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        StringDecoder.decode("", "");
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode("", ""), 0);
        values.put(StringDecoder.decode("", ""), 4);
        // getActivity is not null-checked here, so the click must arrive while the fragment is
        // attached to an activity.
        owner.getActivity().finish();
    }
}
