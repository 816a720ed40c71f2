package app.letter.ui;

/** The listener an {@link ActionPanel} is handed: told when the panel's dialog closes. */
public interface ActionPanelCallback extends ActionPanel.ActionListener {
    void onClosed();
}
