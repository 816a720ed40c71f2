/*
 * Runnable that stops the conversation fragment's refresh indicator and then asks the fragment to
 * update its empty state.
 */
package presenter;

import app.live2.ConversationFragment;

/**
 * 隐藏加载页面的具体操作
 */
public class HideLoadingRunnable implements Runnable {

    public final GroupListPresenter presenter;

    public HideLoadingRunnable(GroupListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ((ConversationFragment) presenter.view).hideRefreshing();
        ((ConversationFragment) presenter.view).updateEmptyState();
    }
}
