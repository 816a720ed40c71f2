/*
 * Holds a name, empty by default, and friend entries, null by default.
 */
package recommend.model;

import com.hl.user.recommend.presenter.BO.RecFbFriendBO;

import java.util.List;

public class FbFriendResult {
    public String name = "";
    public List<RecFbFriendBO> friends = null;
}
