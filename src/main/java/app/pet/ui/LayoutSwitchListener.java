/*
 * Defers a StatusPanel state switch to the next global layout of the presenter's contentView, then
 * removes itself so it fires once. A FIRST target switches to FIRST and shows the tag as the first
 * text; any other target switches to SECOND and shows it as the second text.
 */
package app.pet.ui;

import android.view.ViewTreeObserver;

public class LayoutSwitchListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final StatusPanel presenter;

    public final StatusPanel.PresenterState pendingState;

    public final String targetTag;

    public LayoutSwitchListener(StatusPanel presenter, StatusPanel.PresenterState targetState, String tag) {
        this.presenter = presenter;
        this.pendingState = targetState;
        this.targetTag = tag;
    }

    @Override
    public void onGlobalLayout() {
        // Removal works only if the listener was registered on this same contentView observer.
        presenter.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (this.pendingState == StatusPanel.PresenterState.FIRST) {
            this.presenter.switchState(StatusPanel.PresenterState.FIRST);
            this.presenter.showTexts(this.targetTag, "");
        } else {
            this.presenter.switchState(StatusPanel.PresenterState.SECOND);
            this.presenter.showTexts("", this.targetTag);
        }
    }
}
