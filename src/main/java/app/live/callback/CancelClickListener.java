/*
 * Takes the share panel off the screen when its cancel button is tapped, by removing the fragment
 * through its parent fragment manager.
 */
package app.live.callback;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.live.ui3.ShareFragment;

/** The share panel's cancel button: takes the panel off the screen. */
public class CancelClickListener implements View.OnClickListener {
    public final ShareFragment owner;

    public CancelClickListener(ShareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A fragment that is not added has no parent fragment manager, and
        // getParentFragmentManager would throw.
        if (!owner.isAdded()) {
            return;
        }
        FragmentManager manager = owner.getParentFragmentManager();
        // commitAllowingStateLoss lets the removal go through even after the host has saved its
        // state, where a plain commit would throw.
        manager.beginTransaction().remove(owner).commitAllowingStateLoss();
    }
}
