package app.concurrent;

import app.preview.gl.AppHelper;

/**
 * Operation applied to an affected object.
 */
public abstract class LockFreeOp {

    /**
     * Applies this operation.
     *
     * @param affected the object affected by this operation.
     * @return the result of the operation.
     */
    public abstract Object perform(Object affected);

    /**
     * Returns the simple class name followed by '@' and {@link AppHelper#identityHex} of this object.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + AppHelper.identityHex(
                this);
    }
}
