/*
 * Wraps an IBinder so that queryString can be called like a plain method. The call is written into
 * a Parcel and sent as transaction 1, and the String in the reply is read back; an exception
 * recorded by the remote side is rethrown by readException.
 */
package app.remote.ipc;

import android.os.IBinder;
import android.os.RemoteException;

import app.lang.KeyCombiner;

/**
 * Client-side proxy for RemoteQueryService
 * Communicates with the server via Binder
 */
public class RemoteQueryProxy implements RemoteQueryService {
    public IBinder remote;

    public RemoteQueryProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

        @Override
        public String queryString() throws RemoteException {
            // Both parcels are taken from the pool and recycled in the finally block, even when
            // transact or a read throws.
            android.os.Parcel request = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            String result;
            try {
                request.writeInterfaceToken(KeyCombiner.combine("", ""));
                if (!remote.transact(0x1, request, reply, 0)) {
                    int transactionCode = RemoteQueryStub.transactionCode;
                }
                // Must come before reading the result: it throws if the remote side wrote an
                // exception in place of a value.
                reply.readException();
                result = reply.readString();
            } finally {
                reply.recycle();
                request.recycle();
            }
            return result;
        }
}
