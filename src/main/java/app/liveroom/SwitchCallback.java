/*
 * A single Callback class serves two unrelated receivers, chosen by kind. Kind 0 treats target as
 * a NobilityManager, key as a user id and extra as a Runnable. Any other kind treats target as a
 * LiveRoomFragment2, key as a dialog key and extra as a name. The fields are cast on each call, so
 * a kind that does not match its target fails with a ClassCastException.
 */
package app.liveroom;

import app.dailytask.JsonBean;
import util.strings.StringDecoder;
import app.listener2.Callback;
import app.live.room.LiveRoomFragment2;
import app.logging.FileLogger;
import app.net3.UserManager;
import app.net8.ItemListRequest2;

import context.ConfigManager;

import java.util.Map;
import java.util.Objects;

public final class SwitchCallback implements Callback {
    public final int kind;
    public final Object target;
    public final String key;
    public final Object extra;

    public SwitchCallback(Object obj, String str, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.key = str;
        this.extra = obj2;
    }

    @Override
    public final void onResult(int result, Object callback3) {
        switch (this.kind) {
            case 0:
                NobilityManager manager = (NobilityManager) this.target;
                String s = this.key;
                Runnable runnable = (Runnable) this.extra;
                Objects.requireNonNull(manager);
                // A successful ItemResult refreshes config when its status is 1 and stores the
                // items as allNobility. It also stores them as selfNobility when key equals the
                // current user id ignoring case, or as otherNobility otherwise. The runnable runs
                // only after the maps are set, and any other result leaves the manager unchanged.
                if (result == 1 && (callback3 instanceof ItemListRequest2.ItemResult)) {
                    ItemListRequest2.ItemResult itemResult = (ItemListRequest2.ItemResult) callback3;
                    if (itemResult != null) {
                        if (itemResult.status == 1) {
                            ConfigManager.getInstance().refresh();
                        }
                        manager.allNobility = itemResult.items;
                        if (s.equalsIgnoreCase(UserManager.instance.getUserId())) {
                            manager.selfNobility = itemResult.items;
                        } else {
                            manager.otherNobility = itemResult.items;
                        }
                        if (runnable != null) {
                            runnable.run();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                LiveRoomFragment2 liveRoomFragment2 = (LiveRoomFragment2) this.target;
                String dialogKey = this.key;
                String name = (String) this.extra;
                String tag = LiveRoomFragment2.TAG;
                Objects.requireNonNull(liveRoomFragment2);
                // Success overwrites the value of the dialog's JsonBean with a decoded string, and
                // a missing map or bean is ignored. A failure logs the name, key and result code.
                if (result == 1) {
                    Map<String, JsonBean> map = liveRoomFragment2.dialogMap;
                    if (map != null) {
                        JsonBean bean = map.get(dialogKey);
                        if (bean != null) {
                            bean.value = StringDecoder.decode("", "");
                            return;
                        }
                        return;
                    }
                    return;
                }
                FileLogger.logMessage(LiveRoomFragment2.TAG, StringDecoder.decode("", "") + name + StringDecoder.decode("", "") + dialogKey + StringDecoder.decode("", "") + result);
                return;
        }
    }
}
