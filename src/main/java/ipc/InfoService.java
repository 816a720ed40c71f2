/*
 * Binder interface with three remote calls, each returning a string. Callers must handle
 * RemoteException.
 */
package ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface InfoService extends IInterface {

    String getVersion() throws RemoteException;

    String getInfo(String str) throws RemoteException;

    String getDetail(String value) throws RemoteException;

}
