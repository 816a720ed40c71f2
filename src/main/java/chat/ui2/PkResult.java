package chat.ui2;

import java.util.ArrayList;

/**
 * A pk between two rooms as the home page list shows it (HomePageDataCallback reads it from the pk list):
 * both sides' scores, the state (0: ended), the winner's user id ("" for a draw) and each side's user ids.
 * The leading side is kept on the left.
 */
public class PkResult {
    public int leftScore;
    public int rightScore;
    public int status;
    public String winnerId;
    public ArrayList<String> leftUsers = new ArrayList<>();
    public ArrayList<String> rightUsers = new ArrayList<>();

    /** Swaps the two sides (scores and user ids), so that the leading side can be put on the left. */
    public void swap() {
        int score = leftScore;
        leftScore = rightScore;
        rightScore = score;
        ArrayList<String> users = leftUsers;
        leftUsers = rightUsers;
        rightUsers = users;
    }
}
