/*
 * Abstract Binder base for InfoService that holds a constant result code of 0.
 */
package ipc;

import android.os.Binder;

public abstract class InfoServiceStub extends Binder implements InfoService {

    public static final int resultCode = 0;

}
