/*
 * Applies loaded message settings on the main thread and always hides the loading indicator first.
 * On code 1 with a StateInfo, it stores the data and selects each option whose field is 0;
 * otherwise it shows an error toast.
 */
package app.listeners;

import com.highlive.live.R;

import app.launch.MessageSettingsActivity;
import app.listener2.Callback;
import app.util8.ToastCompat;

public class ResultCallback implements Callback {
    public final MessageSettingsActivity host;

    public ResultCallback(MessageSettingsActivity host) {
        this.host = host;
    }

    @Override
    public void onResult(int code, Object data) {
        host.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                host.dismissLoading();
                if (code == 1 && (data instanceof StateInfo)) {
                    // Storing dataProvider is what lets the two mode click listeners act; until
                    // then their clicks return early.
                    host.dataProvider = (StateInfo) data;
                    host.optionOne.setSelected(host.dataProvider.kind == 0);
                    host.optionTwo.setSelected(host.dataProvider.index == 0);
                } else {
                    ToastCompat.showResToast(host, R.string.ffaakk, 0);
                }
            }
        });
    }
}
