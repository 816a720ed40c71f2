package app.dialog.presenter;

/** Told of the PK rounds that the panel shows (PkHostView.hostNotifier); the host's side sets it. */
public interface PkRoundState {
}
