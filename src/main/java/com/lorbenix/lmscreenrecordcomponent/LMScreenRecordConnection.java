/*
 * Android calls this ServiceConnection on binding. onServiceConnected keeps the binder if it is a
 * ScreenRecordBinder and onServiceDisconnected clears it. Each reports a STATE type value and the
 * component name to the listener. getService returns whatever binder is held, or null when none
 * is.
 */
package com.lorbenix.lmscreenrecordcomponent;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The connection to {@link LMScreenRecordService}: it keeps the service's {@link ScreenRecordBinder} while bound
 * and tells its listener each change (CONNECTED on connect; DISCONNECTED when the service goes away).
 */
public class LMScreenRecordConnection implements ServiceConnection {

    public enum STATE {
        NONE(0),
        CONNECTED(1),
        DISCONNECTED(2);

        private final int type;

        STATE(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public interface ConnectionListener {
        void onConnectionChanged(LMScreenRecordConnection connection, int state, ComponentName name);
    }

    public ConnectionListener listener;
    public ScreenRecordBinder binder;

    public ScreenRecordBinder getService() {
        return binder;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Any other binder, such as a proxy from another process, is dropped and reported as
        // DISCONNECTED.
        binder = service instanceof ScreenRecordBinder ? (ScreenRecordBinder) service : null;
        // Read once, so the listener checked for null is the one that gets called.
        ConnectionListener l = listener;
        if (l != null) {
            l.onConnectionChanged(this, binder != null ? STATE.CONNECTED.getType() : STATE.DISCONNECTED.getType(), name);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        binder = null;
        ConnectionListener l = listener;
        if (l != null) {
            l.onConnectionChanged(this, STATE.DISCONNECTED.getType(), name);
        }
    }
}
