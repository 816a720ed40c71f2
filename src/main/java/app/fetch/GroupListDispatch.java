/*
 * Runs on the loader's Handler and turns a group user-list response into a deliver call on the
 * listener, tagged 5.
 */
package app.fetch;

import com.hl.letter.view.BO.GroupDetailBo;

import java.util.ArrayList;
import java.util.List;

import loader.LoadResultHandler;

public class GroupListDispatch implements Runnable {

    public final GroupListCallback owner;
    public final int code;
    public final Object data;

    public GroupListDispatch(GroupListCallback owner, int code, Object data) {
        this.owner = owner;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        // Code 1 with data delivers that data as the list, while code 1 with null data delivers
        // nothing. Any other code delivers an empty list, so the listener still hears back.
        if (code == 1) {
            if (data != null) {
                List<GroupDetailBo> list = (List<GroupDetailBo>) data;
                // The listener must actually be a LoadResultHandler, or the cast throws
                // ClassCastException.
                if (owner.listener != null) {
                    ((LoadResultHandler) owner.listener).deliver(owner.refresh, list, 5, false);
                }
            }

        } else {
            if (owner.listener != null) {
                ((LoadResultHandler) owner.listener).deliver(owner.refresh, new ArrayList<GroupDetailBo>(), 5, false);
            }
        }
    }
}
