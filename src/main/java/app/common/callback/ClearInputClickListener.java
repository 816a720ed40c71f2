/*
 * Click handler that empties the search input of the FollowSearchFragment it was built with.
 */
package app.common.callback;

import android.view.View;

import app.follow.FollowSearchFragment;

public class ClearInputClickListener implements View.OnClickListener {
    public final FollowSearchFragment fragment;

    public ClearInputClickListener(FollowSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Replacing the text also fires any text watchers attached to the field.
        fragment.searchInput.setText("");
    }
}
