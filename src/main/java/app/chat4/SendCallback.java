/*
 * Receives the result of a letter send started by ChatPresenter.dispatchToServer and posts it to
 * the presenter's mainHandler as a SendResultTask for the same message.
 */
package app.chat4;

import app.listener2.Callback;
import com.hl.letter.message.rong.BaseMsg;

public class SendCallback implements Callback {

    public final ChatPresenter presenter;
    public final BaseMsg message;

    public SendCallback(ChatPresenter chatPresenter, BaseMsg baseMsg) {
        this.presenter = chatPresenter;
        this.message = baseMsg;
    }

    @Override
    public void onResult(final int code, final Object data) {
        this.presenter.mainHandler.post(new SendResultTask(this, code, data));
    }
}
