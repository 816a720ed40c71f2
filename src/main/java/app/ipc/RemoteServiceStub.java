/*
 * Abstract Binder base for IRemoteService implementations that defines FALLBACK_CODE as 0.
 */
package app.ipc;

import android.os.Binder;

public abstract class RemoteServiceStub extends Binder implements IRemoteService {

    public static final int FALLBACK_CODE = 0;
}
