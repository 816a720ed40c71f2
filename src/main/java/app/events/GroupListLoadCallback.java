/*
 * Handles the result of a group list load on the main thread through MainHandler.post2. On the
 * first result only, it fills the manager's details with the entries whose status is 0. Listeners
 * are notified after every result, including later ones that are otherwise ignored.
 */
package app.events;

import app.group.dialog.GroupManager;

import app.listener2.Callback;

import app.task5.MainHandler;

import com.hl.letter.view.BO.GroupDetailBo;

import java.util.ArrayList;
import java.util.List;

public class GroupListLoadCallback implements Callback {
    public final GroupManager holder;

    public GroupListLoadCallback(GroupManager manager) {
        this.holder = manager;
    }

    @Override
    public void onResult(final int status, final Object result) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                GroupManager manager = GroupListLoadCallback.this.holder;
                // The loaded flag is set before the type check, so a first result that is not a
                // list still blocks every later result.
                if (!manager.loaded) {
                    manager.loaded = true;
                    if (result instanceof List) {
                        List<GroupDetailBo> list = (List<GroupDetailBo>) result;
                        if (list != null) {
                            if (manager.details == null) {
                                manager.details = new ArrayList<>();
                            }
                            // Clearing reuses the existing list, so anything holding a reference
                            // to details sees the new contents.
                            manager.details.clear();
                            for (GroupDetailBo bo : list) {
                                // the list ends at the first missing entry
                                if (bo == null) {
                                    break;
                                }
                                // For example, entries with statuses 0, 2 and 0 leave two entries
                                // in details.
                                if (bo.getStatus() == 0) {
                                    manager.details.add(bo);
                                }
                            }
                        }
                    }
                }
                GroupManager.notifyListeners(GroupListLoadCallback.this.holder);
            }
        });
    }
}
