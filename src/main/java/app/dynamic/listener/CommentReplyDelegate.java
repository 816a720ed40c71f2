/*
 * Binds one comment-reply row per CommentReplayInfo item. It fills an avatar, a nickname line, the
 * reply text and a relative time. When the reply is aimed at another user, the nickname line joins
 * both nicknames and highlights the target part. The holder's tap handler looks the item up again
 * in the owning adapter's items list at the current adapter position, then opens that user's
 * profile through the delegate's context. Mention taps inside the reply text go to a
 * CommentReplyAtMentionListener that is built again on each bind.
 */
package app.dynamic.listener;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.AvatarView;

import com.highlive.live.R;
import com.hl.dynamic.view.utils.DynamicRecyclerAdapter;
import com.hl.follow.bean.CommentContentInfo;
import com.hl.follow.bean.CommentReplayInfo;
import com.hl.follow.bean.UserInfo;

import app.widget5.AppTextView;
import app.widget5.MentionTextView;

import app.report4.AppUtils;

import app.multitype.ItemViewBinder;

import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;

import app.util2.DialogLauncher;

import app.ui7.UserProfileLauncher;

import app.common.util.StringHelper;

import java.util.List;
import java.util.Objects;

public class CommentReplyDelegate extends ItemViewBinder {

    /**
     * Set once by the constructor and used by the holder's click handler as the context passed to
     * UserProfileLauncher.launch.
     */
    public Context context;

    public CommentReplyDelegate(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        CommentReplayInfo item = (CommentReplayInfo) data;
        UserInfo user = item.getUser();
        if (user != null) {
            // Only an nft_user value of exactly 1 selects the HIVE_AVART avatar scene. Any other
            // value, including 0, uses DEFAULT.
            boolean isNft = user.getNft_user() == 1;
            holder.avatar.loadAvatar(user.getFace(), R.drawable.aawwnn, isNft ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);

            // With no target user, fullText is just the nickname and atPart stays empty, so
            // highlightSpans gets nothing to mark.
            String fullText = user.getNickname();
            String atPart = "";

            if (item.getTo_user() != null) {
                // fullText and atPart share the same converted separator and target nickname, so
                // atPart is always the tail of fullText. For author "Ann" and target "Bo",
                // fullText is "Ann" + sep + "Bo" and atPart is sep + "Bo".
                fullText = user.getNickname() + StringHelper.convert("", "") + item.getTo_user().getNickname();
                atPart = StringHelper.convert("", "") + item.getTo_user().getNickname();
            }

            SpannableString spannable = new SpannableString(fullText);
            holder.nicknameText.highlightSpans(spannable, fullText, atPart, 0);
        }

        // Reply text is set only when content exists. The avatar and nickname block above likewise
        // runs only when a user exists.
        CommentContentInfo content = item.getContent();
        if (content != null) {
            holder.contentText.setColorText(content.getText());
        }

        // A new listener is made on every bind so it carries the item now shown, not one from an
        // earlier use of this recycled row.
        holder.contentText.setNickNameClickListener(new CommentReplyAtMentionListener(this, item));
        holder.timeText.setAppText(AppUtils.getRelativeTimeOrDate(item.getCreate_time()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.bbttpp, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AvatarView avatar;
        public MentionTextView nicknameText;
        public MentionTextView contentText;
        public AppTextView timeText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.ggtttt);
            nicknameText = itemView.findViewById(R.id.ggttxx);
            contentText = itemView.findViewById(R.id.ggttuu);
            timeText = itemView.findViewById(R.id.ggttzz);
            AppTextView replyBtn = itemView.findViewById(R.id.ggttyy);

            avatar.setOnClickListener(this);
            nicknameText.setOnClickListener(this);
            itemView.setTag(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time. It can be -1 (RecyclerView.NO_POSITION) or past
            // the end while the list changes, which is why the bounds check below returns early.
            int pos = getAdapterPosition();
            DynamicRecyclerAdapter adapter = CommentReplyDelegate.this.getAdapter();
            if (adapter == null) return;

            // Reads the adapter's shared items list directly. The element at pos is assumed to be
            // a CommentReplayInfo, so the cast would throw if other item types shared this list.
            List list = adapter.items;
            if (list == null || list.size() <= pos || pos < 0) return;

            CommentReplayInfo item = (CommentReplayInfo) list.get(pos);
            // Only the avatar and the nickname have this holder registered as their click
            // listener, so these are the only views that reach this branch.
            if (v == avatar || v == nicknameText) {
                UserInfo user = item.getUser();
                // A missing user or an empty uid ends the tap without opening anything.
                if (user != null && !TextUtils.isEmpty(user.getUid())) {
                    DialogFactoryProvider provider = SessionHolder.getInstance().session;
                    Objects.requireNonNull((DialogLauncher) provider);
                    UserProfileLauncher.launch(context, user.getUid(), null, 0, true);
                }
            }
        }
    }
}
