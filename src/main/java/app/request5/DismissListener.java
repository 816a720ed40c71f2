/*
 * Dismiss listener tied to a ClickForwarder. On dismiss it only checks that owner is non-null,
 * throwing NullPointerException if it is not.
 */
package app.request5;

import android.content.DialogInterface;

import java.util.Objects;

public class DismissListener implements DialogInterface.OnDismissListener
{
    public final ClickForwarder owner;
    
    public DismissListener(final ClickForwarder owner) {
        this.owner = owner;
    }
    
    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        Objects.requireNonNull(this.owner);
    }
}
