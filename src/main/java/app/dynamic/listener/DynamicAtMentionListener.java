/*
 * Opens the profile of a user @mentioned in a moment card. The mention is resolved through the
 * bean's mention map, and the profile is launched from the card's context. isValidMention returns
 * true only when the mention maps to the signed-in user's id.
 */
package app.dynamic.listener;

import android.content.Context;
import android.text.TextUtils;

import com.hl.follow.bean.DynamicBean;

import java.util.Objects;

import app.widget5.MentionTextView;
import app.ui7.UserProfileLauncher;
import app.net.json.SessionHolder;
import app.net.json.DialogFactoryProvider;
import app.util2.DialogLauncher;
import app.net3.UserManager;

public class DynamicAtMentionListener implements MentionTextView.MentionListener {
    public final MomentCardView card;
    public final DynamicBean bean;

    public DynamicAtMentionListener(MomentCardView card, DynamicBean bean) {
        this.card = card;
        this.bean = bean;
    }

    @Override
    public void onMentionClick(String mention) {
        // The map must exist, hold the key and map it to a non-null entry; otherwise the tap does
        // nothing.
        if (bean.getmAtMap() != null && bean.getmAtMap().containsKey(mention) && bean.getmAtMap().get(mention) != null) {
            String userId = bean.getmAtMap().get(mention).getUser_id();
            DialogFactoryProvider provider = SessionHolder.getInstance().session;
            // Uses the card's own context rather than the application context.
            Context context = card.context;
            // A null session throws NullPointerException and a session that is not a
            // DialogLauncher throws ClassCastException, and either one stops the launch.
            Objects.requireNonNull((DialogLauncher) provider);
            UserProfileLauncher.launch(context, userId, null, 0, true);
        }
    }

    @Override
    public boolean isValidMention(String mention) {
        // TextUtils.equals treats two nulls as equal, while null against a real id does not match.
        return bean.getmAtMap() != null && bean.getmAtMap().containsKey(mention) && bean.getmAtMap().get(mention) != null && TextUtils.equals(bean.getmAtMap().get(mention).getUser_id(), UserManager.instance.getUserId());
    }
}
