/*
 * Binder interface that exposes three string values and one flag across processes; each call can
 * throw RemoteException.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteService extends IInterface {
    String getFirstValue() throws RemoteException;
    String getSecondValue() throws RemoteException;
    boolean isEnabled() throws RemoteException;
    String getThirdValue() throws RemoteException;
}
