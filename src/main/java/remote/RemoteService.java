/*
 * Declares a Binder interface of four remote calls that return strings or a flag, each able to
 * throw RemoteException.
 */
package remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteService extends IInterface {

    String getInfo() throws RemoteException;
    String fetchInfo(String param) throws RemoteException;
    boolean isReady() throws RemoteException;
    String queryInfo(String param) throws RemoteException;
}
