/*
 * Abstract Binder base for RemoteService, holding one shared constant, zero.
 */
package remote;

import android.os.Binder;

public abstract class RemoteServiceStub extends Binder implements RemoteService {

    public static final int defaultCode;

    static {
        defaultCode = 0;
    }
}
