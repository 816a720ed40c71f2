/*
 * Client side of IRemoteService that forwards each call over an IBinder. Every method follows the
 * same order: obtain request and reply parcels, write the interface token, transact with a fixed
 * code (4, 5, 1 or 3), rethrow any remote exception, then read the result. Both parcels are
 * recycled in finally, even when an exception escapes.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.lang.KeyCombiner;

public class RemoteServiceProxy implements IRemoteService {

    public IBinder remote;

    public RemoteServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public String getFirstValue() throws RemoteException {

        Parcel data = Parcel.obtain();

        Parcel reply = Parcel.obtain();

        try {

            // The token lets the receiving side check that the request is meant for this
            // interface; every method writes the same combined value.
            data.writeInterfaceToken(KeyCombiner.combine("", ""));

            // Flag 0 makes this a blocking two-way call, so the reply parcel is filled before
            // transact returns. The codes must match the ones the receiving side dispatches on.
            boolean _status = remote.transact(4, data, reply, 0);
            if (!_status) {
                // only read when the transaction was not handled
                int fallback = RemoteServiceStub.FALLBACK_CODE;
            }

            // readException must come before the result because the reply starts with the
            // exception header written by the remote side; a reported exception is rethrown here.
            reply.readException();

            return reply.readString();

        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getSecondValue() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(KeyCombiner.combine("", ""));
            boolean _status = remote.transact(5, data, reply, 0);
            if (!_status) {
                int fallback = RemoteServiceStub.FALLBACK_CODE;
            }

            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean isEnabled() throws RemoteException {

        Parcel data = Parcel.obtain();

        Parcel reply = Parcel.obtain();

        try {

            data.writeInterfaceToken(KeyCombiner.combine("", ""));

            boolean _status = remote.transact(1, data, reply, 0);
            if (!_status) {
                int fallback = RemoteServiceStub.FALLBACK_CODE;
            }

            reply.readException();

            // The flag arrives as an int, and any non-zero value means true.
            return reply.readInt() != 0;
        } finally {

            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getThirdValue() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(KeyCombiner.combine("", ""));
            boolean _status = remote.transact(3, data, reply, 0);
            if (!_status) {
                int fallback = RemoteServiceStub.FALLBACK_CODE;
            }
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
