package app.ui8;

/** Told when the player asks a game dialog to start the game again. */
public interface RestartCallback {
    void onRestart();
}
