/*
 * Jumps the chat list to its last item and turns auto-scroll back on; recyclerView and adapter
 * must both be set before it runs.
 */
package com.valnelor.video.chat.msgcontent;

public class ScrollToBottomRunnable implements Runnable {
    public final ChatMessageListController controller;

    public ScrollToBottomRunnable(ChatMessageListController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.recyclerView.scrollToPosition(controller.adapter.getItemCount() - 1);
        controller.autoScroll = true;
    }

}
