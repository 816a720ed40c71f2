/*
 * Runnable that ends a list load on the conversation fragment by hiding the refresh indicator and
 * clearing its loading flag, then shows a toast from string eeqqkk with the application context.
 */
package presenter;

import app.AppRuntime;
import app.live2.ConversationFragment;
import app.util8.ToastCompat;
import com.highlive.live.R;

/**
 * 结束刷新并提示错误的具体操作
 */
public class ShowErrorRunnable implements Runnable {

    public final GroupListPresenter presenter;

    public ShowErrorRunnable(GroupListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ((ConversationFragment) presenter.view).hideRefreshing();
        ((ConversationFragment) presenter.view).loading = false;
        ToastCompat.showResToast(AppRuntime.application, R.string.eeqqkk, 1);
    }
}
