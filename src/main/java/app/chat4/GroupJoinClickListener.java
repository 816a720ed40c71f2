/*
 * Handles a tap by opening an ActionSheetDialog with a GroupJoinCallback. When the user confirms,
 * that callback reads this listener's adapter, message and holder.
 */
package app.chat4;

import android.view.View;

import app.legion.view.ActionSheetDialog;

public class GroupJoinClickListener implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final ChatMessage message;
    public final MessageViewHolder holder;

    public GroupJoinClickListener(MessageAdapter adapter, ChatMessage message, MessageViewHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        new ActionSheetDialog(adapter.context, new GroupJoinCallback(this)).showDialog();
    }
}
