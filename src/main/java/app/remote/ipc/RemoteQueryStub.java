/*
 * Abstract Binder base for the service, holding only a static transactionCode set to 0.
 */
package app.remote.ipc;

import android.os.Binder;

/**
 * Local Binder stub for RemoteQueryService
 */
public abstract class RemoteQueryStub extends Binder
        implements RemoteQueryService {

    public static final int transactionCode;

    static {
        transactionCode = 0;
    }
}
