/*
 * Handles both buttons of a ConfirmDialog for a GarriTiaFragment. Each callback only requires the
 * held fragment to be non-null, throwing NullPointerException otherwise, and does nothing else.
 */
package app.dispatch3;

import com.hl.game.garritia.fragment.GarriTiaFragment;

import app.dialog7.ConfirmDialog;

import java.util.Objects;

public class GarriTiaCallback implements ConfirmDialog.DialogCallback {
    public final GarriTiaFragment fragment;

    public GarriTiaCallback(GarriTiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        Objects.requireNonNull(fragment);
    }

    @Override
    public void close() {
        Objects.requireNonNull(fragment);
    }
}
