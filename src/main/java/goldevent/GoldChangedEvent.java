package goldevent;

/** Posted on the event bus when the signed-in user's gold was read again from the account (JsBridge.refreshGold): whose it is and how much. */
public class GoldChangedEvent {
    public final String uid;
    public final double gold;

    public GoldChangedEvent(String uid, double gold) {
        this.uid = uid;
        this.gold = gold;
    }
}
