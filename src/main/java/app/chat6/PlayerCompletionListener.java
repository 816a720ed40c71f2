/*
 * Reacts to the end of MusicPlayer playback in the chat message list. If the finished URL is the
 * one the adapter's callback holds, it clears the playing flag and refreshes the list. In expanded
 * mode it then starts the first later voice message whose parsed letter info has total 0. The
 * adapter's loading flag is cleared whenever a callback is set, whatever URL finished.
 */
package app.chat6;

import android.media.MediaPlayer;

import app.chat4.MessageAdapter;
import app.chat4.ChatMessage;

import com.hl.letter.message.rong.MessageJsonUtil;

public class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MusicPlayer owner;

    public PlayerCompletionListener(MusicPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (owner.callback != null) {
            String url = owner.url;
            // owner.callback must be a MessageAdapter.ListStateHolder; any other type throws
            // ClassCastException here.
            MessageAdapter.ListStateHolder playerCallback = (MessageAdapter.ListStateHolder) owner.callback;
            // The URL check stops a completion for some other audio from resetting the flag of the
            // voice the adapter treats as current.
            if (url != null && url.equals(playerCallback.adapter.callback.audioInfo.url)) {
                playerCallback.adapter.callback.isPlaying = false;
                playerCallback.adapter.notifyDataSetChanged();
                if (playerCallback.adapter.callback.isExpanded) {
                    MessageAdapter adapter = playerCallback.adapter;
                    // No auto-play happens while autoScroll is set.
                    if (adapter.items != null && !adapter.autoScroll) {
                        int start = adapter.items.indexOf(adapter.callback.item);
                        // The scan covers indices strictly between the current item and position -
                        // 1. With the item at index 2 and position 6, it checks only 3 and 4. An
                        // item that is not in the list gives indexOf -1, so the scan starts at 0.
                        int end = playerCallback.adapter.callback.position - 1;

                        // 自动播放后续的第一条未读语音
                        for (int index = start + 1; index < end && adapter.items != null
                                && index >= 0
                                && index < adapter.items.size(); ++index) {
                            ChatMessage message = (ChatMessage) adapter.items.get(index);
                            // The view type is read at the mirrored position size - index - 1, and
                            // only type 516 is considered.
                            if (adapter.getItemViewType(adapter.items.size() - index - 1) == 516) {
                                MessageJsonUtil.LetterInfo letterInfo = MessageJsonUtil.parseLetterInfo(message.extra);
                                // The first match is played and the loop stops, so at most one
                                // voice starts per completion.
                                if (letterInfo != null && letterInfo.total == 0) {
                                    adapter.playVoice(516, message, true);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // This runs whenever a callback is set, even when the URL did not match.
            MessageAdapter.setLoading(playerCallback.adapter, false);
        }
    }
}
