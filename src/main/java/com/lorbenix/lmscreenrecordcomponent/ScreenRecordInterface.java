/*
 * Server side of the recording binder. onTransact checks the interface token, decodes the
 * arguments, and calls ScreenRecordBinder or its controller. It then writes a success header
 * followed by an int or parcelable result. Codes 1 to 7 map to: support check, release, current
 * state, current config, start, stop, consent result. The stub casts itself to ScreenRecordBinder,
 * so only that subclass can serve transactions. The proxy exposes only asBinder.
 */
package com.lorbenix.lmscreenrecordcomponent;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Surface;

import app.lang.KeyCombiner;

public interface ScreenRecordInterface extends IInterface {
  public abstract static class ScreenRecordInterfaceStub extends Binder implements ScreenRecordInterface {
    public static final int TRANSACTION_EXCEPTION = 0;

    public ScreenRecordInterfaceStub() {
      String key = KeyCombiner.combine("", "");

      this.attachInterface(this, key);
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      String key = KeyCombiner.combine("", "");

      switch(code) {
      case 1598968902:
        reply.writeString(key);
        return true;
      case 1: {
        data.enforceInterface(key);
        // Writes -1 when the controller reports support and 0 when it does not; callers must
        // decode with this mapping.
        int result = ((ScreenRecordBinder) this).controller.isSupported() ? -1 : 0;
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      }
      case 2:
        data.enforceInterface(key);
        ((ScreenRecordBinder) this).controller.release();
        reply.writeNoException();
        reply.writeInt(0);
        return true;
      case 3: {
        data.enforceInterface(key);
        int state = ((ScreenRecordBinder) this).controller.state.get();
        reply.writeNoException();
        reply.writeInt(state);
        return true;
      }
      case 4: {
        data.enforceInterface(key);
        LMScreenRecordConfig config = ((ScreenRecordBinder) this).controller.config;
        reply.writeNoException();
        // Nullable parcelable convention: a leading 1 followed by the fields, or a lone 0; flag 1
        // is PARCELABLE_WRITE_RETURN_VALUE.
        if (config != null) {
          reply.writeInt(1);
          config.writeToParcel(reply, 1);
        } else {
          reply.writeInt(0);
        }
        return true;
      }
      case 5: {
        data.enforceInterface(key);
        // Arguments arrive in the order config, surface, callback binder; each parcelable is
        // preceded by a presence int, and the sender must write them in that order.
        LMScreenRecordConfig config = data.readInt() != 0
                ? LMScreenRecordConfig.CREATOR.createFromParcel(data) : null;
        Surface surface = data.readInt() != 0 ? Surface.CREATOR.createFromParcel(data) : null;
        IBinder remote = data.readStrongBinder();
        ScreenRecordCallback handle = null;
        if(remote != null) {
          // A caller in the same process gets its own callback object back and is called directly;
          // otherwise calls go through the proxy as binder transactions.
          IInterface iface = remote.queryLocalInterface(KeyCombiner.combine("", ""));
          if(iface != null && iface instanceof ScreenRecordCallback){
            handle = (ScreenRecordCallback) iface;
          } else {
            handle = new ScreenRecordCallback.ScreenRecordCallbackStub.ScreenRecordCallbackProxy(remote);
          }
        }
        int result = ((ScreenRecordBinder) this).startRecording(config, surface, handle);
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      }
      case 6: {
        data.enforceInterface(key);
        int result = ((ScreenRecordBinder) this).stopRecording();
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      }
      case 7: {
        data.enforceInterface(key);
        // Arguments: request code, result code, then an optional Intent flagged by a presence int.
        int requestCode = data.readInt();
        int resultCode = data.readInt();
        Intent data3 = null;
        if(data.readInt()!=0) {
          data3 = Intent.CREATOR.createFromParcel(data);
        }
        int result = ((ScreenRecordBinder) this).handleProjectionResult(requestCode, resultCode, data3);
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      }
      default:
        // Unknown codes go to Binder.onTransact, which handles system transactions and returns
        // false for the rest.
        return super.onTransact(code, data, reply, flags);
      }
    }

    public IBinder asBinder() {
      return this;
    }

    public static class ScreenRecordInterfaceProxy implements ScreenRecordInterface {
      public IBinder remote;

      public ScreenRecordInterfaceProxy(IBinder remote) {
        this.remote = remote;
      }

      public IBinder asBinder() {
        return this.remote;
      }
    }
  }
}
