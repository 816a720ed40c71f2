package app.dialog.presenter;

import com.hl.game.pk.melderix.dialog.H2HBountyQuitDialog;

/** What the bounty PK's quit dialog tells when the host confirms or cancels leaving (its QuitCallback, as the PK's side takes it). */
public interface QuitDialogCallback extends H2HBountyQuitDialog.QuitCallback {
}
