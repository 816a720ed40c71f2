/*
 * Orders VCallUser entries by coins, highest first, for the dialog's ranking; a null on either
 * side makes the pair compare equal.
 */
package app.vcall.ui;

import com.valnelor.video.chat.vcall.host.VCallUser;

import java.util.Comparator;

public class UserRankComparator implements Comparator<VCallUser> {
    public UserRankComparator(VCallUserDialog.UserListAdapter adapter) {
    }

    public int compare(VCallUser lhs, VCallUser rhs) {
        if (lhs != null && rhs != null && lhs.coins > rhs.coins) {
            return -1;
        }
        if (lhs == null || rhs == null || lhs.coins >= rhs.coins) {
            return 0;
        }
        // Example: lhs with 300 coins against rhs with 500 reaches here and returns 1, placing the
        // 500-coin user first.
        return 1;
    }
}
