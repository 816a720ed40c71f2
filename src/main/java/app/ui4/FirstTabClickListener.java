/*
 * Switches the tabs fragment's pager to the first page, index zero, when the attached view is
 * clicked.
 */
package app.ui4;

import android.view.View;

import app.chat.input.WhisperTabsFragment;

public class FirstTabClickListener implements View.OnClickListener {
    public final WhisperTabsFragment fragment;

    public FirstTabClickListener(WhisperTabsFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public void onClick(View view) {
        fragment.pager.setCurrentItem(0);
    }
}
