package app.dialog.presenter;

/** Whether a PK panel's side of the call is running (rendabex.ui.PkPanelController answers it). */
public interface VcallStateCheck {
    boolean isActive();
}
