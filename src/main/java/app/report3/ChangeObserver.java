/*
 * Shared singleton observer that casts each changed value to ActionResult and reads its status
 * field.
 */
package app.report3;

import androidx.lifecycle.Observer;

import app.core.ActionResult;

public final class ChangeObserver implements Observer {
    public static final ChangeObserver INSTANCE = new ChangeObserver();

    @Override
    public final void onChanged(Object obj) {
        int status = ((ActionResult) obj).status;
    }
}
