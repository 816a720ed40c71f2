/*
 * Client-side proxy that turns each RemoteService call into a Binder transaction on the wrapped
 * IBinder. Every method runs the same sequence: obtain a request and a reply Parcel, write the
 * interface token and any string argument, transact with a fixed code, read the exception header,
 * then read the result. Both parcels are recycled in finally on every path, including when a
 * RemoteException is thrown.
 */
package remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.lang.KeyCombiner;

public class RemoteServiceProxy implements RemoteService {

    /**
     * Binder that every transaction is sent to; asBinder also returns it.
     */
    public IBinder remote;

    public RemoteServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public String getInfo() throws RemoteException {
        Parcel resp = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            resp.writeInterfaceToken(KeyCombiner.combine("", ""));
            // Code 1 identifies this call (fetchInfo, isReady and queryInfo use 5, 3 and 4). Flags
            // 0 make the call synchronous, so reply is filled before it returns.
            boolean ok = remote.transact(1, resp, reply, 0);
            if (!ok) {
                int code = RemoteServiceStub.defaultCode;
            }
            // Throws here if the remote side wrote an exception into the reply, before any result
            // is read.
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            resp.recycle();
        }
    }

    @Override
    public String fetchInfo(String param) throws RemoteException {
        Parcel resp = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            resp.writeInterfaceToken(KeyCombiner.combine("", ""));
            // The argument is written after the token, and parcels are read in the order they were
            // written.
            resp.writeString(param);

            boolean ok = remote.transact(5, resp, reply, 0);
            if (!ok) {
                int code = RemoteServiceStub.defaultCode;
            }

            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            resp.recycle();
        }
    }


    @Override
    public boolean isReady() throws RemoteException {
        Parcel resp = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            resp.writeInterfaceToken(KeyCombiner.combine("", ""));
            boolean ok = remote.transact(3, resp, reply, 0);

            if (!ok) {
                int code = RemoteServiceStub.defaultCode;
            }

            reply.readException();

            int val = reply.readInt();

            // The boolean travels as an int: any nonzero value, e.g. 1 or -1, gives true, and 0
            // gives false.
            return val == 0 ? false : true;
        } finally {
            reply.recycle();
            resp.recycle();
        }
    }

    @Override
    public String queryInfo(String param) throws RemoteException {
        Parcel resp = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            resp.writeInterfaceToken(KeyCombiner.combine("", ""));
            resp.writeString(param);

            boolean ok = remote.transact(4, resp, reply, 0);
            if (ok == false) {
                int code = RemoteServiceStub.defaultCode;
            }

            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            resp.recycle();
        }
    }

}
