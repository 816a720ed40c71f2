/*
 * Turns the result of an asynchronous call into work on the presenter's handler thread. A result
 * code of 1 posts an item update that carries the stored tag and message data; any other code
 * posts an error display. The presenter is cast to GroupListPresenter, so the callback must be
 * built with that type.
 */
package app.message.handler;

import android.os.Handler;

import app.listener2.Callback;
import app.push3.PushNotificationManager;
import data.vip.MessageCallbackData;
import presenter.GroupListPresenter;
import presenter.PagedPresenter;
import presenter.ShowErrorRunnable;
import presenter.UpdateItemRunnable;

import java.util.Objects;

public class CallbackDispatcher implements Callback {
    public final PagedPresenter listener;
    public final String tag;
    public final MessageCallbackData callback;

    public CallbackDispatcher(PushNotificationManager pushNotificationManager, PagedPresenter presenter, String str, MessageCallbackData messageCallbackData) {
        this.listener = presenter;
        this.tag = str;
        this.callback = messageCallbackData;
    }

    @Override
    public void onResult(int i, Object obj) {
        // Only code 1 counts as success, and the result object is ignored in both branches. When
        // the presenter has no handler, the result is dropped.
        if (i == 1) {
            GroupListPresenter presenter = (GroupListPresenter) this.listener;
            Objects.requireNonNull(presenter);
            Handler handler = presenter.handler;
            if (handler != null) {
                handler.post(new UpdateItemRunnable(presenter, this.tag, this.callback));
            }
        } else {
            GroupListPresenter presenter = (GroupListPresenter) this.listener;
            Handler handler = presenter.handler;
            if (handler != null) {
                handler.post(new ShowErrorRunnable(presenter));
            }
        }
    }
}
