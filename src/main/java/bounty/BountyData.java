package bounty;

/**
 * The bounty entry of a battle view: its kind (0 or less: none shown; 2: the second style), the title and icon
 * the score banner shows, and the command the battle view sends when the banner is tapped.
 */
public class BountyData {
    public int type;
    public String title;
    public String iconUrl;
    public String command;
}
