/*
 * Holds one row's follow target and flag, passed from getView to click handling and
 * FollowCallback; equality depends only on userId.
 */
package app.user.list;

public class FollowItem{
    public String userId;
    public boolean followed;
    public int pending = 0;
    public int position;

    public String extraId;
    public String extraType;

    public boolean equals(Object o){
        if(o!=null&&o instanceof FollowItem){
            return ((FollowItem)o).userId.equals(this.userId);
        }
        return false;
    }
}
