/*
 * Callback whose onDone expands the given DialogPanel, so completing the GameCenterStrings
 * operation brings the panel to its expanded state.
 */
package app.listeners;

import app.gamecenter.GameCenterStrings;

import app.launch.DialogPanel;

public class RefreshCallback implements GameCenterStrings.GameCenterCallback {
    public final DialogPanel webPage;

    public RefreshCallback(DialogPanel webPage) {
        this.webPage = webPage;
    }

    @Override
    public void onDone() {
        this.webPage.expand();
    }
}
