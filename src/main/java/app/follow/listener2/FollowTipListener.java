/*
 * Applies a type-1 result to the follow fragment's empty-state and fold text views on the
 * fragment's UI handler. The value's text is compared with a key from KeyCombiner. If it matches,
 * the empty view is hidden. Otherwise the text becomes tabKey, or is replaced by the combined key
 * when it has three or more characters. The fold text is filled once, guarded by the loaded flag,
 * and the empty view shows tabKey.
 */
package app.follow.listener2;

import android.view.View;

import com.highlive.live.R;
import com.hl.follow.fragment.FollowFragment;

import app.assets.ResourceHelper;
import app.lang.KeyCombiner;
import app.listener2.Callback;

public class FollowTipListener implements Callback {

    public final FollowFragment fragment;

    public FollowTipListener(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int type, Object value) {
        // Every view change runs in a Runnable posted to uiHandler, so it happens on that
        // handler's thread after onResult has returned, not during the call.
        this.fragment.uiHandler.post(( new Runnable() {
            public void run() {
                // Results of any other type are ignored without touching the views.
                if (type == 1) {
                    // value must be non-null here: toString() on null would throw inside the
                    // posted Runnable, outside the try block below.
                    if (!value.toString().equals(KeyCombiner.combine("", ""))) {
                        FollowTipListener.this.fragment.emptyTextView.setVisibility(View.VISIBLE);
                        FollowTipListener.this.fragment.tabKey = value.toString();

                        try {
                            // Text shorter than three characters is kept as tabKey, so "12" stays
                            // "12" while "123" takes the else branch.
                            if (value.toString().length() < 3) {
                                // loaded makes the fold text get set only the first time through
                                // either branch; later results leave it unchanged.
                                if (!FollowTipListener.this.fragment.loaded) {
                                    FollowTipListener.this.fragment.foldTextView.setText(ResourceHelper.getInstance().getFormattedString(R.string.bbiiaa, new Object[]{FollowTipListener.this.fragment.tabKey}));
                                    FollowTipListener.this.fragment.loaded = true;
                                }
                            } else {
                                FollowTipListener.this.fragment.tabKey = KeyCombiner.combine("", "");
                                if (!FollowTipListener.this.fragment.loaded) {
                                    FollowTipListener.this.fragment.foldTextView.setText(ResourceHelper.getInstance().getFormattedString(R.string.bbiiaa, new Object[]{FollowTipListener.this.fragment.tabKey}));
                                    FollowTipListener.this.fragment.loaded = true;
                                }
                            }

                            // The empty view's text follows the current tabKey on every pass, even
                            // when the fold text was already set.
                            FollowTipListener.this.fragment
                                    .emptyTextView.setAppText(FollowTipListener.this.fragment
                                            .tabKey);
                        } catch (Exception e) {
                        }
                    } else {
                        // A matching value hides the empty view and leaves tabKey and the fold
                        // text as they were.
                        FollowTipListener.this.fragment.emptyTextView.setVisibility(View.GONE);
                    }
                }

            }
        }));
    }

}
