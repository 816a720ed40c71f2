/*
 * Client-side binder proxy for InfoService. Each method obtains two parcels and writes an
 * interface token from KeyCombiner plus any argument. It then sends a numbered transaction through
 * the remote binder, reads a possible remote exception and then a string, and recycles both
 * parcels. Codes 1, 2 and 3 select getVersion, getInfo and getDetail, so the receiving side must
 * use the same numbers, token and field order.
 */
package ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.lang.KeyCombiner;

public class InfoServiceProxy implements InfoService {

    public IBinder remote;

    public InfoServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public String getVersion() throws RemoteException {
        String result;
        Parcel pData = Parcel.obtain();
        Parcel pReply = Parcel.obtain();
        try {
            final String K = KeyCombiner.combine("", "");
            pData.writeInterfaceToken(K);
            if (!remote.transact(1, pData, pReply, 0)) {
                int code = InfoServiceStub.resultCode;
            }
            // readException rethrows an exception the remote side wrote into the reply, and it
            // must come before reading the string because the reply lists the exception status
            // first.
            pReply.readException();
            result = pReply.readString();
        } finally {
            pReply.recycle();
            pData.recycle();
        }
        return result;
    }

    @Override
    public String getInfo(String flag) throws RemoteException {
        String result;
        Parcel pData = Parcel.obtain();
        Parcel pReply = Parcel.obtain();
        try {
            final String K = KeyCombiner.combine("", "");
            pData.writeInterfaceToken(K);
            // The argument follows the token, and the receiver must read them in this order.
            pData.writeString(flag);
            if (!remote.transact(2, pData, pReply, 0)) {
                int code = InfoServiceStub.resultCode;
            }
            pReply.readException();
            result = pReply.readString();
        } finally {
            pReply.recycle();
            pData.recycle();
        }
        return result;
    }

    @Override
    public String getDetail(String flag) throws RemoteException {
        String result;
        Parcel pData = Parcel.obtain();
        Parcel pReply = Parcel.obtain();
        try {
            final String K = KeyCombiner.combine("", "");
            pData.writeInterfaceToken(K);
            pData.writeString(flag);
            if (!remote.transact(3, pData, pReply, 0)) {
                int code = InfoServiceStub.resultCode;
            }
            pReply.readException();
            result = pReply.readString();
        } finally {
            pReply.recycle();
            pData.recycle();
        }
        return result;
    }

}
