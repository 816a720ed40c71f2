/*
 * Carries the handler and one chat item for a pay request. On completion it posts a PayResultTask
 * with the code and result to errorHandler.handler.
 */
package app.chat.send;

import app.listener2.Callback;
import app.chat.model.ChatItemWrapper;

public class PayResultListener implements Callback {
    public final ErrorHandler errorHandler;

    public final ChatItemWrapper item;

    public PayResultListener(ErrorHandler errorHandler, ChatItemWrapper item) {
        this.errorHandler = errorHandler;
        this.item = item;
    }

    @Override
    public void onResult(int code, Object result) {
        errorHandler.handler.post(new PayResultTask(this, code, result));
    }
}
