package app.callback5;

/**
 * What the Halloween event dialog shows: HalloweenPresenter fills it from the event's start message (state 0) or
 * end message (state 1: target missed, 2: target reached) for the room's host or a viewer. The dialog's click
 * (DialogClickHandler) reads the target user as targetId and the gift tab to open as count.
 */
public class HalloweenData {
    public final boolean isAnchor;
    public final int state;
    public String title;
    public String info;
    public String effectUrl;
    public String target;
    public String h5Url;
    public int tabId;
    public String source;
    public long tickets;
    public long contribute;
    public String ticketsTemplate;
    public String contributeTemplate;
    public boolean achieveTarget;

    public HalloweenData(boolean isAnchor, int state) {
        this.isAnchor = isAnchor;
        this.state = state;
    }

    public String getTargetId() {
        return target;
    }

    public int getCount() {
        return tabId;
    }
}
