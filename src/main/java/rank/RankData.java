package rank;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** A PK rank list: the users it ranks, each with its two counts and whether the viewer follows or picked them. */
public class RankData {
    public List<RankItem> items = new ArrayList<>();

    /** One ranked user; two items are the same user when their uids match. */
    public static class RankItem {
        public String uid;
        public String nickname;
        public String avatarUrl;
        public boolean followed;
        public boolean selected;
        public int primaryCount;
        public int secondaryCount;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RankItem)) {
                return false;
            }
            return uid != null && TextUtils.equals(uid, ((RankItem) o).uid);
        }

        @Override
        public int hashCode() {
            return uid == null ? 0 : uid.hashCode();
        }
    }
}
