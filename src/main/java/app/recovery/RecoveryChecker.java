package app.recovery;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.Map;

import org.json.JSONObject;

import util.strings.StringDecoder;

/**
 * Asks the server whether the message list should offer the message-recovery sync (the message page sends it
 * on start); its answer, a {@link Result}, goes to the listener (app.chat.ui.RecoveryDialogCallback).
 */
public class RecoveryChecker extends ApiManager.BaseRequest {

    public static class Result {
        /** Whether the message-recovery sync alert is to be shown. */
        public boolean showDialog;
    }

    public RecoveryChecker(Callback listener) {
        super(false);
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        JSONObject data = dataOf(response);
        if (data == null) {
            return 2;
        }
        Result result = new Result();
        result.showDialog = data.optBoolean(StringDecoder.decode("", ""));
        this.body = result;
        return 1;
    }
}
