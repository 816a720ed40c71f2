/*
 * Binder interface exposing a single remote call that returns a String.
 */
package app.remote.ipc;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote AIDL-style service interface
 */
public interface RemoteQueryService extends IInterface {
    String queryString() throws RemoteException;
}
