package friends;

import com.hl.user.recommend.presenter.BO.RecFriendBO;

import java.util.List;

/** One page of the friend list, as RecommendRepository.loadFriends hands it to RecFriendActivity. */
public class FriendPage {
    public List<RecFriendBO> list = null;
    public String more = "";
    public String next = "";
    public String page = "";
    public String total = "";
    public String source = "";
}
