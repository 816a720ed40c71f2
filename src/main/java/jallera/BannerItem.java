package jallera;

/**
 * One lucky-gift banner that the banner controller shows: who won, the gift and tray pictures,
 * the reward, and where a click leads (the gift tab or the game page).
 */
public class BannerItem {
    public String userName;
    public String avatar;
    public int verifiedType;
    public String trayIcon;
    public String giftImage;
    public int rewardPower;
    public String tabId;
    public String lockGiftId;
    public boolean special;
    public String gameUrl;
}
