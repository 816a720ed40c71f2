/*
 * Holds a WhisperChatFragment as a TouchRecyclerView touch callback and declares no methods
 * itself.
 */
package app.ui4;

import app.chat4.TouchRecyclerView;
import app.chat.input.WhisperChatFragment;

public class ChatCallbackHolder implements TouchRecyclerView.TouchCallback {
    public final WhisperChatFragment fragment;

    public ChatCallbackHolder(WhisperChatFragment fragment2) {
        fragment = fragment2;
    }
}
