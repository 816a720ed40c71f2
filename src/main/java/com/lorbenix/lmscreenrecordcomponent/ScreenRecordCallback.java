/*
 * Binder contract through which a client receives recording state changes. The stub unpacks
 * incoming transactions and sends transaction 2 to onStateChanged. The proxy writes a state code
 * as transaction 2 on a remote binder. ScreenRecordInterface wraps a non-local client binder in
 * this proxy, and ScreenRecordDisplayCallback calls it.
 */
package com.lorbenix.lmscreenrecordcomponent;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.lang.KeyCombiner;

public interface ScreenRecordCallback extends IInterface {
  void onStateChanged(int state) throws RemoteException;

  abstract class ScreenRecordCallbackStub extends Binder implements ScreenRecordCallback {
    public static final int NO_EXCEPTION_FLAG = 0;

    public ScreenRecordCallbackStub() {
      String key = KeyCombiner.combine("", "");

      this.attachInterface(this, key);
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      String key = KeyCombiner.combine("", "");

      switch(code) {
      // 1598968902 is IBinder.INTERFACE_TRANSACTION; the reply carries the interface descriptor.
      case 1598968902:
        reply.writeString(key);
        return true;
      // Transaction 1 reads two ints and a string to keep the parcel position consistent, calls no
      // method, and replies with an empty success header.
      case 1:
        // 读取参数后仅做应答
        data.enforceInterface(key);
        data.readInt();
        data.readInt();
        data.readString();

        reply.writeNoException();
        return true;
      case 2:
        // enforceInterface throws SecurityException when the caller's token does not match the
        // key, so mismatched clients never reach onStateChanged.
        data.enforceInterface(key);
        int stateCode = data.readInt();
        onStateChanged(stateCode);

        reply.writeNoException();
        return true;
      default:
        return super.onTransact(code, data, reply, flags);
      }
    }

    public IBinder asBinder() {
      return this;
    }

    public static class ScreenRecordCallbackProxy implements ScreenRecordCallback {
      public IBinder remote;

      public ScreenRecordCallbackProxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public void onStateChanged(int state) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          String key = KeyCombiner.combine("", "");

          data.writeInterfaceToken(key);
          data.writeInt(state);
          int flag = ScreenRecordCallback.ScreenRecordCallbackStub.NO_EXCEPTION_FLAG;
          // Flag 0 makes the call synchronous; readException rethrows any exception the remote
          // stub wrote into the reply.
          boolean transacted = this.remote.transact(2, data, reply, flag);
          reply.readException();
        } finally {
          // Recycling in finally returns both parcels to the pool even when transact or
          // readException throws.
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }
    }
  }
}
