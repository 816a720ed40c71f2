/*
 * Carries a router and its prepared start intent into a JSON request. onResult hands the outcome
 * to a CallbackTask through MainHandler.
 */
package app.intent.router;

import android.content.Intent;

import app.listener2.JsonCallback;
import app.task5.MainHandler;

import org.json.JSONObject;

public class ResultCallback implements JsonCallback {
    public final IntentRouter router;
    public final Intent intent;

    public ResultCallback(IntentRouter intentRouter, Intent intent) {
        this.router = intentRouter;
        this.intent = intent;
    }

    @Override
    public void onJsonResult(JSONObject json) {
    }

    @Override
    public void onResult(int code, Object data) {
        // The result code and data pass unchanged to CallbackTask.
        MainHandler.post2(new CallbackTask(this, code, data));
    }
}
