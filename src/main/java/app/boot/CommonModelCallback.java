/*
 * Receives a result callback: a successful result is cast to CommonModel and not used further, and
 * failures are ignored.
 */
package app.boot;

import com.sobot.chat.api.model.CommonModel;

import app.download5.ResultCallback;

public class CommonModelCallback
        implements ResultCallback {
    @Override
    public void onFailure(Exception exception, String message) {
    }

    @Override
    public void onSuccess(Object result) {
        CommonModel model = (CommonModel) result;
    }
}
