/*
 * Refreshes the tabs fragment when the conversation manager reports a panel change: opening
 * refreshes the whisper page and closing refreshes the greet page.
 */
package app.ui4;

import app.chat.input.WhisperTabsFragment;
import app.chat.sync.ConversationManager;

public class PanelStateCallback implements ConversationManager.PagerCallback {
    public final WhisperTabsFragment fragment;

    public PanelStateCallback(WhisperTabsFragment fragment2) {
        fragment = fragment2;
    }

    public void onPanelOpened() {
        String tag = WhisperTabsFragment.TAG;
        fragment.refreshWhisperPage();
    }

    public void onPanelClosed() {
        String tag = WhisperTabsFragment.TAG;
        fragment.refreshGreetPage();
    }
}
