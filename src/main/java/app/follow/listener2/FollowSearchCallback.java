/*
 * Takes a result for FollowFragmentNew and, on the UI handler, updates the fragment's empty and
 * fold text views from the result's string form. A result equal to the combined key hides the
 * empty view. Any other value shows the empty view and stores a tab key, and the loaded flag makes
 * sure the fold text is set only once.
 */
package app.follow.listener2;

import android.view.View;

import com.highlive.live.R;
import com.hl.follow.fragment.FollowFragmentNew;

import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.assets.ResourceHelper;

/**
 * Callback that updates the label text in FollowFragmentNew.
 */
public class FollowSearchCallback implements Callback {

    public final FollowFragmentNew fragment;

    public FollowSearchCallback(FollowFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int resultCode, final Object result) {
        fragment.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (resultCode == 1) {
                    String key = KeyCombiner.combine("", "");
                    if (!result.toString().equals(key)) {
                        fragment.emptyTextView.setVisibility(View.VISIBLE);
                        fragment.tabKey = result.toString();
                        try {
                            // A result of three or more characters is replaced by a combined key
                            // instead of being shown as is; for example, "12" is kept but "123" is
                            // not.
                            if (result.toString().length() >= 3) {
                                fragment.tabKey = KeyCombiner.combine("", "");
                            }
                            if (!fragment.loaded) {
                                fragment.foldTextView.setText(ResourceHelper.getInstance().getFormattedString(R.string.bbiiaa, fragment.tabKey));
                                fragment.loaded = true;
                            }
                            fragment.emptyTextView.setAppText(fragment.tabKey);
                        } catch (Exception e) {
                        }
                    } else {
                        fragment.emptyTextView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
