package app.sheet;

// Told when the user confirms the letter dialog.
public interface LetterListener {
    void onConfirmed();
}
