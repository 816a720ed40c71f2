package homenav;

/** What the home page's top bar hands to its page: the avatar, the recharge button and a tab were tapped. */
public interface TabActionListener {

    void onAvatarClick();

    void onRechargeClick();

    void onTabClick(int position);
}
