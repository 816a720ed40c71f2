package app.sheet;

// Told when the user confirms the letter dialog (the dialog tells it as onSelected when a room is picked).
public interface LetterListener {
    void onConfirmed();

    default void onSelected() {
        onConfirmed();
    }
}
