/*
 * Data source for the user list of one group. load ignores param and asks the GroupService
 * singleton for groupId's users, passing a GroupListCallback that carries refresh, handler and
 * listener through to the result.
 */
package app.fetch;

import android.os.Handler;

import com.hl.letter.view.BO.GroupDetailBo;

import java.util.List;

import app.chat.sync.GroupService;
import loader.DataSource;
import app.gift3.GiftListCache.LoadListener;

public class GroupListLoader2 implements DataSource<List<GroupDetailBo>> {

    public String groupId;

    public GroupListLoader2(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void load(boolean refresh, String param, Handler handler, final LoadListener<List<GroupDetailBo>> listener) {
        GroupService.GroupServiceHolder.INSTANCE.requestUserList(this.groupId, new GroupListCallback(this, handler, refresh, listener));
    }




}
