package recommend.model;

import com.hl.user.recommend.presenter.BO.RecFriendBO;

import java.util.List;

public class RecFriendsResult {
    public String status = "";
    public String token = "";
    public String page = "";
    public List<RecFriendBO> items = null;
    public String extra = "";
}
