package app.tip;

/** A tip bar's events: a tap on the bar and a tap on its close mark. */
public final class TipBar {

    private TipBar() {
    }

    public interface Listener {
        void onClick();

        void onClose();
    }
}
