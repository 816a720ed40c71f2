/*
 * Keeps the PetPanel it was built with and declares no callback methods itself.
 */
package app.pet.ui;

public class PetActionHandler implements PetPanel.PetPanelCallback {

    public final PetPanel panel;

    public PetActionHandler(PetPanel p_panel) {
        this.panel = p_panel;
    }
}
