/*
 * Applies a tab selection that was stored on the fragment earlier, then clears it so the same
 * pending tab is selected only once.
 */
package social.listeners;

import com.hl.user.social.fragment.SocialFragment;

public class SocialTabRunnable implements Runnable {
    public final SocialFragment fragment;

    public SocialTabRunnable(SocialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.pendingTab != null) {
            fragment.selectTab(fragment.pendingTab);
            fragment.pendingTab = null;
        }
    }
}
