/*
 * Switches the tabs fragment's pager to its second page, index one, when the attached view is
 * clicked.
 */
package app.ui4;

import android.view.View;

import app.chat.input.WhisperTabsFragment;

public class SecondTabClickListener implements View.OnClickListener {
    public final WhisperTabsFragment fragment;

    public SecondTabClickListener(WhisperTabsFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public void onClick(View view) {
        fragment.pager.setCurrentItem(1);
    }
}
