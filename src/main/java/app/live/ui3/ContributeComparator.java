/*
 * Comparator for rank-list entries that puts higher contribute values first. The constructor
 * ignores its adapter argument.
 */
package app.live.ui3;

import com.valnelor.video.chat.request.result.IconListResult;

import java.util.Comparator;

public class ContributeComparator implements Comparator {

    public ContributeComparator(RankListFragment.RankAdapter rankAdapter) {
    }

    @Override
    public int compare(Object first, Object second) {
        IconListResult.Data data = (IconListResult.Data) first;
        IconListResult.Data other = (IconListResult.Data) second;
        if (data != null && other != null) {
            int contribute = data.contribute;
            int otherContribute = other.contribute;
            // The signs are reversed, so the order is descending: contribute 50 against 20 returns
            // -1, and 50 sorts first. Ties, and any pair with a null entry, return 0 and count as
            // equal.
            if (contribute > otherContribute) {
                return -1;
            }
            if (contribute < otherContribute) {
                return 1;
            }
        }
        return 0;
    }
}
