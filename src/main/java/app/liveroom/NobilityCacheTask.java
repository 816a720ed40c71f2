/*
 * Runs on the manager's main-thread handler after an item list arrives. It rebuilds the manager's
 * counts map from that list and installs the list as selfNobility.
 */
package app.liveroom;

import app.format.TextHelper;
import chat2.MessageModel;

import java.util.HashMap;
import java.util.Map;

public class NobilityCacheTask implements Runnable {

    public final NobilityManager manager;

    public final Map items;

    public NobilityCacheTask(NobilityManager nobilityManager, Map map) {
        this.manager = nobilityManager;
        this.items = map;
    }

    @Override
    public void run() {
        NobilityManager nobilityManager = this.manager;
        Map<String, Integer> counts = nobilityManager.counts;
        // counts is null on a fresh manager, so it is created here. Otherwise it is emptied, so an
        // empty or null fetch still wipes stale counts.
        if (counts == null) {
            nobilityManager.counts = new HashMap();
        } else {
            counts.clear();
        }
        Map map = this.items;
        if (map != null && !map.isEmpty()) {
            NobilityManager nobilityManager2 = this.manager;
            nobilityManager2.selfNobility = this.items;
            for (MessageModel messageModel : nobilityManager2.selfNobility.values()) {
                if (messageModel != null) {
                    // The key is the item's type rendered as a string, which lets the counts be
                    // read back by string keys.
                    this.manager.counts.put(TextHelper.appendIntAndString(new StringBuilder(), messageModel.type, ""), messageModel.count);
                }
            }
        }
    }
}
