/*
 * Loads more conversation history when the list is scrolled to its bottom.
 */
package app.ui4;

import app.chat.input.WhisperConvFragment;
import app.chat.sync.ConversationManager;
import app.legion.view.ReachBottomScrollListener;

public class ChatHintTask extends ReachBottomScrollListener {

    public ChatHintTask(WhisperConvFragment fragment2) {
    }

    @Override
    public void onReachBottom() {

        String tag = ConversationManager.TAG;
        var manager = ConversationManager.Holder.instance;
        // Skips loading while the manager's topEmpty flag is set; otherwise passes mainCount as
        // the start and 1 as the second argument.
        if (!manager.topEmpty) {

            final int start = manager.mainCount;

            manager.loadHistory(start, 1);
        }
    }
}
