/*
 * Toggles a DialogPanel on click, using the panel's own expanded flag to choose. It collapses
 * through the static DialogPanel.collapse when expanded and calls expand otherwise.
 */
package app.listeners;

import android.view.View;

import app.launch.DialogPanel;

public class ExpandCollapseClickListener implements View.OnClickListener {
    public final DialogPanel webPage;

    public ExpandCollapseClickListener(DialogPanel webPage) {
        this.webPage = webPage;
    }

    @Override
    public void onClick(View view) {
        if (this.webPage.expanded) {
            DialogPanel.collapse(this.webPage);
        } else {
            this.webPage.expand();
        }
    }
}
