package app.recovery;

import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.Map;

/**
 * The message-recovery request that the message sync page sends when its sync is cancelled
 * (app.contacts.ConfirmActionListener) and the recovery task when it has finished (MessageRecoveryTask);
 * it takes no parameters and nothing waits on its answer.
 */
public class RecoveryRequest extends ApiManager.BaseRequest {

    public RecoveryRequest() {
        super(false);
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
        return dataOf(response) != null ? 1 : 2;
    }
}
