/*
 * Shows a row of canned chat phrases. Position 0 is a leading entry with both of its views hidden,
 * and positions 1 to n map to texts[0] to texts[n-1]. Taps go through the listener, which must be
 * a LetterChatView.ItemClickListener, to its chat view. Sending a phrase uses the keyboard
 * callback and is limited by the chat view's lastSendTime. After a send, an open quick panel is
 * closed, the recent ids are saved and a stats event is built.
 */
package com.hl.letter.view.adapter;

import app.chat4.ChatActivity;
import app.chat4.LetterChatView;
import app.AppRuntime;
import analytics.StatsReporter;
import context.ConfigManager;
import keys.KeyJoiner;
import app.vcall.ninebeam.VcallUtils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;

/**
 * 常用语列表Adapter
 */
public class IMQuickTextAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; both getItemCount and binding index into it.
     */
    public String[] texts;
    public TextClickListener listener;

    public IMQuickTextAdapter(String[] texts) {
        this.texts = texts;
    }

    /**
     * Example: three texts give four positions, 0 for the leading entry and 1 to 3 for the texts;
     * a null array gives no rows.
     */
    @Override
    public int getItemCount() {
        // one extra leading entry besides the texts
        return texts == null ? 0 : (texts.length + 1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Views are looked up on every bind because the generic holder caches none of them.
        TextView textView = holder.itemView.findViewById(R.id.quick_text);
        final View footView = holder.itemView.findViewById(R.id.quick_more);

        // Position 0 with a non-empty array is the leading entry: both views are hidden and only
        // the footer click handler is attached.
        if (position == 0 && texts.length != 0) {
            footView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        LetterChatView chatView = ((LetterChatView.ItemClickListener) listener).chatView;
                        ViewGroup bottomPanel = chatView.quickPanel;
                        // The panel is closed and its state saved only while it is showing.
                        if (bottomPanel != null && bottomPanel.getVisibility() == View.VISIBLE) {
                            chatView.hideQuickPanel();
                            chatView.updateRecentAtIds();
                            // Saved right after updateRecentAtIds, so the stored value matches the
                            // refreshed field.
                            ConfigManager.getInstance().putString(chatView.recentAtIdsKey, chatView.recentAtIds);
                            chatView.switchQuickAdapter(2);
                        }
                        StatsReporter event = StatsReporter.create(KeyJoiner.join("", ""));
                        event.setImmediate(false);
                        event.setSummaryEnabled(true);
                        String key = KeyJoiner.join("", "");
                        // This entry records the fixed value 310 under the built key; a sent
                        // phrase records 1420 instead.
                        event.params.put(key, Integer.valueOf(310));
                        String eventName = KeyJoiner.join("", "");
                        ((StatsReporter) null).report(((ConfigManager) AppRuntime.config).isEnabled() ? 1 : 0, event.params, eventName, event);
                    }
                }
            });
        } else {
            footView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            // Example: position 3 gives index 2 and shows texts[2]. Index -1 comes only from
            // position 0 and is clamped to 0.
            final int index = (position - 1);
            if (index < texts.length) {
                final int newIndex = (index == -1 ? 0 : index);
                textView.setText(texts[newIndex]);

                // Set on the row root at every bind, replacing any listener from an earlier
                // binding of a recycled row.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            String text = texts[newIndex];
                            LetterChatView chatView = ((LetterChatView.ItemClickListener) listener).chatView;
                            // When followOff is set, the tap asks the hosting ChatActivity for mic
                            // permission instead of sending; the chat view's context must be that
                            // activity.
                            if (chatView.followOff) {
                                ((ChatActivity) chatView.context).requestMicPermission();
                            } else if (!TextUtils.isEmpty(text) && chatView.keyboardCallback != null) {
                                // at most one quick text per second
                                if (chatView.lastSendTime != -1L && (System.currentTimeMillis() - chatView.lastSendTime) / 1000L < 1L) {
                                    // A lastSendTime of -1 means nothing has been sent yet.
                                    // Example: taps 700 ms apart give 0 whole seconds, which is
                                    // below 1, so the second tap only shows this toast.
                                    app.util8.ToastCompat.show(chatView.context, R.string.send_too_frequent, 0);
                                } else {
                                    chatView.keyboardCallback.onTextSent(text);
                                    // The timestamp is taken after the send, so the next tap is
                                    // measured from this moment.
                                    chatView.lastSendTime = System.currentTimeMillis();
                                    ViewGroup bottomPanel = chatView.quickPanel;
                                    if (bottomPanel != null && bottomPanel.getVisibility() == View.VISIBLE) {
                                        chatView.hideQuickPanel();
                                        chatView.updateRecentAtIds();
                                        ConfigManager.getInstance().putString(chatView.recentAtIdsKey, chatView.recentAtIds);
                                        chatView.switchQuickAdapter(2);
                                    }
                                    StatsReporter event = StatsReporter.create(KeyJoiner.join("", ""));
                                    event.setImmediate(false);
                                    event.setSummaryEnabled(true);
                                    String key = KeyJoiner.join("", "");
                                    event.params.put(key, Integer.valueOf(1420));
                                    String eventName = KeyJoiner.join("", "");
                                    ((StatsReporter) null).report(((ConfigManager) AppRuntime.config).isEnabled() ? 1 : 0, event.params, eventName, event);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = VcallUtils.inflateLayout(parent, R.layout.item_quick_text, parent, false);
        // A plain anonymous holder is enough because binding finds its views by id each time.
        return new RecyclerView.ViewHolder(view) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    public interface TextClickListener {
    }
}
