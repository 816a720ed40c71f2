/*
 * Tells its listener, on each broadcast it receives, whether the SIM card is ready, judged by
 * TelephonyManager's SIM state. With no listener or no context the broadcast is ignored.
 */
package com.im.imlogic.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/** Told of SIM card changes (registered by LVIMSDK): tells its listener whether a ready SIM card is in. */
public class SimStateReceiver extends BroadcastReceiver {

    public interface OnSimChangeListener {
        void simValid(boolean valid);
    }

    private OnSimChangeListener listener;

    public void setOnSimSwitchListener(OnSimChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read once into a local, so the null check and the call below use the same listener even
        // if the field is replaced meanwhile.
        OnSimChangeListener l = listener;
        if (l == null || context == null) {
            return;
        }
        boolean valid = false;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any state but SIM_STATE_READY counts as not valid, and so does a failure to read the
            // state.
            valid = tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
        } catch (Exception e) {
            e.printStackTrace();
        }
        l.simValid(valid);
    }
}
