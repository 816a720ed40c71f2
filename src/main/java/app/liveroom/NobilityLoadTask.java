/*
 * Fetches the current user's nobility items for a given config version. It then applies the entry
 * whose type matches the stored key to the saved user's nobility resource. The request goes
 * through NobilityManager.sendRequest. A successful typed result refreshes ConfigManager when its
 * status is 1. The matching step is then posted to the manager's main-looper handler, where
 * updateNobilityVip saves the user and posts a NobilityUpdateEvent.
 */
package app.liveroom;

import android.text.TextUtils;

import app.format.TextHelper;
import app.listener2.Callback;
import chat2.MessageModel;
import app.net3.UserManager;
import app.net8.ItemListRequest2;

import context.ConfigManager;

import java.util.Map;

public class NobilityLoadTask implements Runnable {

    public final int version;

    public final NobilityManager manager;

    public final String key;

    public NobilityLoadTask(NobilityManager nobilityManager, int version, String key) {
        this.manager = nobilityManager;
        this.version = version;
        this.key = key;
    }

    @Override
    public void run() {
        this.manager.sendRequest(UserManager.instance.getUserId(), "", this.version, new Callback() {
            @Override
            public void onResult(int code, Object data) {
                // Only code 1 with an ItemResult payload is acted on; any other code or payload is
                // dropped and the user is left unchanged.
                if (code == 1 && data != null && (data instanceof ItemListRequest2.ItemResult)) {
                    ItemListRequest2.ItemResult itemResult = (ItemListRequest2.ItemResult) data;
                    if (itemResult.status == 1) {
                        ConfigManager.getInstance().refresh();
                    }
                    NobilityLoadTask.this.manager.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Map<String, MessageModel> map = itemResult.items;
                            // A null or empty item map leaves the user's nobility as it was; only
                            // a non-empty map with no match clears it.
                            if (map != null && !map.isEmpty()) {
                                // apply the entry whose type matches the key, or clear it when none matches
                                boolean found = false;
                                for (MessageModel messageModel : itemResult.items.values()) {
                                    if (messageModel != null && TextUtils.equals(((TextHelper) null).appendIntAndString(new StringBuilder(), messageModel.type, ""), NobilityLoadTask.this.key)) {
                                        found = true;
                                        NobilityManager.updateNobilityVip(NobilityLoadTask.this.manager, messageModel);
                                        // Stopping at the first match means only one entry is
                                        // applied, even if several items render to the same key.
                                        break;
                                    }
                                }
                                if (!found) {
                                    NobilityManager.updateNobilityVip(NobilityLoadTask.this.manager, null);
                                }
                            }
                        }
                    });
                }
            }
        });
    }
}
