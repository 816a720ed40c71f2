/*
 * Compares raw objects by casting both to MyFamInfo, and the activity reference is held but never
 * read during comparison.
 */
package app.handlers;

import app.invite.FamilyListActivity;

import com.hl.letter.view.BO.MyFamInfo;

import java.util.Comparator;

/**
 * Comparator that sorts family info entries by their join time, most recent first.
 */
public class FamInfoComparator implements Comparator {
 public final FamilyListActivity owner;
    public FamInfoComparator(FamilyListActivity activity) {
        this.owner = activity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        MyFamInfo a = (MyFamInfo) lhs;
        MyFamInfo b = (MyFamInfo) rhs;
        // A null on either side compares equal, so it keeps its position under a stable sort; e.g.
        // joinTimes 200 and 100 return -1, placing 200 first.
        if (a == null || b == null) {
            return 0;
        }

        if (a.joinTime > b.joinTime) {
            return -1;
        } else if (a.joinTime < b.joinTime) {
            return 1;
        }
        return 0;
    }
}
