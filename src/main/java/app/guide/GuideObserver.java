package app.guide;

import gift.panel.GiftPanelDialog;

/**
 * The gift panel's observer of the live room's guide state: LiveChatFragment registers it with the room's
 * GuideStateObservable when it creates the panel.
 */
public class GuideObserver {
    public final GiftPanelDialog panel;

    public GuideObserver(GiftPanelDialog panel) {
        this.panel = panel;
    }
}
