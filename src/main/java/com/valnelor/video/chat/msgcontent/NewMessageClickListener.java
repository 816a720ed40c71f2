/*
 * Handles a tap on the unread-messages indicator: jumps the chat list to its last item, hides the
 * indicator, clears the unread start index and recomputes whether the list should auto-scroll.
 */
package com.valnelor.video.chat.msgcontent;

import android.view.View;

public class NewMessageClickListener implements View.OnClickListener {
    public final ChatMessageListController controller;

    public NewMessageClickListener(ChatMessageListController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if (controller.recyclerView != null) {
            if (controller.adapter != null) {
                int itemcount =  controller.adapter.getItemCount();
                // Acts only when the unread start index is above zero and still inside the list;
                // -1 is the cleared value, so a second tap before new messages arrive does
                // nothing.
                if (itemcount > controller.unreadStartIndex) {
                    if (controller.unreadStartIndex > 0) {
                        controller.recyclerView.scrollToPosition(controller.adapter.getItemCount() - 1);
                        ChatMessageListController.updateUnreadView(controller, false);
                        controller.unreadStartIndex = -1;
                        // scrollToPosition takes effect on the next layout pass, so isAtBottom is
                        // checked again in a posted runnable once the list has moved.
                        controller.autoScroll = controller.isAtBottom();
                        controller.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                String tag = ChatMessageListController.TAG;
                                controller.autoScroll =  controller.isAtBottom();
                            }
                        });
                    }
                }
            }

        }
    }
}
