/*
 * Handles a click on the followed-activity card. It first reports an enter-live event built from
 * the card's current FollowActiveInfo, then asks the session to open that user's live room with
 * the same fields.
 */
package app.homecard;

import android.content.Context;
import android.view.View;

import com.hl.homepage.view.card.HomeFollowActiveCard;
import com.hl.user.follow.bean.FollowActiveInfo;

import app.util2.Analytics;
import app.util2.DialogLauncher;
import app.net.json.SessionHolder;
import app.text.TextDecoder;

/**
 * 类描述：关注动态卡片的点击事件，先上报再打开对应页面
 */
public class FollowActiveClickListener implements View.OnClickListener {

    public final HomeFollowActiveCard card;
    public final Context context;

    public FollowActiveClickListener(HomeFollowActiveCard card, Context context) {
        this.card = card;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The info is read from the card at click time, so it reflects the most recent bind; if
        // the card has none, the field reads below throw NullPointerException.
        FollowActiveInfo activeInfo = card.followActiveInfo;
        Analytics.reportEnterLive(activeInfo.rid, activeInfo.uid, activeInfo.c, activeInfo.d, TextDecoder.decode("",""), 12, true);

        ((DialogLauncher) SessionHolder.getInstance().session).enterLiveRoom(context, activeInfo.uid, activeInfo.c, activeInfo.d
                , null, 27, true, -1);
    }
}
