/*
 * Runnable that hides the conversation fragment's refresh indicator, replaces one item in its
 * adapter through updateItem, and then passes an ItemUpdateEvent built from the tag and item to
 * g_2.c().j.
 */
package presenter;

import app.live2.ConversationAdapter;
import app.live2.ConversationFragment;
import data.vip.MessageCallbackData;
import event.ItemUpdateEvent;
import s40.g_2;

/**
 * 更新项目的具体操作
 */
public class UpdateItemRunnable implements Runnable {

    public final GroupListPresenter presenter;

    public final MessageCallbackData item;

    public final String tag;

    public UpdateItemRunnable(GroupListPresenter presenter, String tag, MessageCallbackData item) {
        this.presenter = presenter;
        this.tag = tag;
        this.item = item;
    }

    @Override
    public void run() {
        ((ConversationFragment) presenter.view).hideRefreshing();
        ConversationFragment fragment = (ConversationFragment) presenter.view;
        ConversationAdapter adapter = fragment.adapter;
        // A missing adapter or null item skips both the update and the event; the indicator is
        // already hidden by then.
        if (adapter != null && item != null) {
            adapter.updateItem(item);
            g_2.c().j(new ItemUpdateEvent(tag, item));
        }
    }
}
