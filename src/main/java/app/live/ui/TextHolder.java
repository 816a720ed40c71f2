package app.live.ui;

/**
 * Event that carries a text (the user ids picked on the recommend page) to the pages that filter by it.
 */
public class TextHolder {
    public final String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
