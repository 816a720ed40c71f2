package pkmodel;

/**
 * What the team-PK battle dialog (app.pet.listener.PkBattleDialog) shows: the four slots' pictures, the win and loss
 * counts, the battle type (1 adds the second rank page) and the team and room its member list is asked for.
 */
public class PageInfo {
    public String[] slotNames;
    public int winCount;
    public int loseCount;
    public int type;
    public String teamId;
    public String roomId;
}
