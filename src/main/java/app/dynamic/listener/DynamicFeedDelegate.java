/*
 * Binds feed cards for DynamicBean items. Each card gets a cover image, like state and count, the
 * author's avatar, wear frame and flashing nickname, a follow button, and the post text. Text-only
 * posts show their text in one view. Other posts show a caption in a separate view whose container
 * hides when the caption is empty. Taps routed to the holder re-read the bean from the adapter's
 * items list at the current position, then branch on the tapped view. The like-area tap calls
 * FeedActions.like and, on success, refreshes the row with a payload and reports the event. Avatar
 * and nickname taps pass the user id to userClickCallback.
 */
package app.dynamic.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.AvatarView;

import com.highlive.live.R;
import com.hl.dynamic.view.utils.DynamicRecyclerAdapter;
import com.hl.follow.DynamicType;
import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.DynamicContentBean;
import com.hl.follow.bean.ThumbnilInfo;
import com.hl.follow.bean.UserInfo;
import com.hl.follow.bean.UserWear;
import com.hl.follow.bean.VideoInfo;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.flash.FlashView;

import app.util2.Analytics;

import app.lifecycle.FlashStyle;

import app.widget5.BitmapSafeImageView;
import app.widget5.ClickableSpanTouchListener;
import app.widget5.MentionTextView;
import app.widget5.SafeImageView;
import app.widget5.TrimTextRunnable;

import app.net3.UserManager;

import app.callbacks.DataCallback;

import app.listener2.Callback;

import app.stats.FeedReporter;

import app.follow3.FeedActions;

import app.dialog10.NetRequest;

import app.common.util.StringHelper;

import app.assets.ResourceHelper;

import app.multitype.ItemViewBinder;

import java.util.List;

public class DynamicFeedDelegate extends ItemViewBinder {
    public List<String> tags;
    /**
     * Receives the author's user id on avatar or nickname taps. While it is null, those taps do
     * nothing.
     */
    public DataCallback userClickCallback;
    public Context context;
    /**
     * Passed to Analytics.reportFeedEvent as the source of a like event.
     */
    public final String sourceName = DynamicFeedDelegate.class.getName();

    static {
        StringHelper.convert("", "");
    }

    public DynamicFeedDelegate(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        DynamicBean item = (DynamicBean) data;
        // 重置状态
        holder.playButton.setVisibility(View.GONE);

        // With no content, the method returns here, so the likes, user, follow and text parts are
        // not rebound for this item.
        DynamicContentBean content = item.getContent();
        if (content == null) return;

        VideoInfo video = content.getVideo();
        List<ThumbnilInfo> thumbnails = content.getThumbnail();

        // Cover priority is the animated video cover, then the video cover, then the first
        // thumbnail, then a drawable. The play button becomes visible only in the thumbnail case.
        // For example, a video with an empty animated URL but a cover URL loads the cover URL and
        // keeps the play button hidden.
        if (video != null && !TextUtils.isEmpty(video.getAnimated_cover_url())) {
            holder.coverImage.loadImage(video.getAnimated_cover_url(), 0);
        } else if (video != null && !TextUtils.isEmpty(video.getCover_url())) {
            holder.coverImage.loadImage(video.getCover_url(), 0);
        } else if (thumbnails != null && !thumbnails.isEmpty()) {
            holder.playButton.setVisibility(View.VISIBLE);
            holder.coverImage.loadImage(thumbnails.get(0).getPic_url(), 0);
        } else {
            holder.coverImage.loadResourceId(R.drawable.ffddee);
        }

        // The dimension is truncated to int before use. Only the first two radii get it; the last
        // two are zero.
        int cornerDp = (int) ResourceHelper.getInstance().getDimension(R.dimen.ttoo);
        holder.coverImage.setCornerRadii(cornerDp, cornerDp, 0f, 0f);

        // An is_liked value of 1 selects both the like icon and the count view. Any other value
        // clears both.
        holder.likeButton.setSelected(item.getIs_liked() == 1);
        holder.likeCountView.setSelected(item.getIs_liked() == 1);
        // like_count is a string and must hold a decimal long, or parseLong throws
        // NumberFormatException.
        long likeCount = Long.parseLong(item.getLike_count());
        holder.likeCountView.setText(CommonsSDK.formatCount(likeCount));

        UserInfo user = item.getUser();
        UserWear userWear = item.getUserWear();
        if (user != null) {
            // The NFT scene here needs both the flag at 1 and a non-empty nft_avatar. A flag alone
            // is not enough.
            boolean isNftActive = user.getNft_user() == 1 && !TextUtils.isEmpty(user.getNft_avatar());
            holder.avatar.loadAvatar(user.getFace(), R.drawable.aawwnn, isNftActive ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
            holder.nicknameView.setText(user.getNickname());
            // The user's marquee setting drives the nickname's flash style, with an animated
            // opaque black style as the second argument.
            FlashStyle nickFlash = FlashStyle.fromFlashConfig(user.getMarquee(), true);
            holder.nicknameView.applyFlashConfig(nickFlash, FlashStyle.ofColorAnimated(0xFF000000, true));

            if (userWear != null) {
                String wearType = userWear.getType();
                String wearEffect = userWear.getEffect();
                String wearFaceUrl;
                // The wear URL stays empty unless the type matches the first constant and the
                // effect does not match the second. In that case, an effect matching the third
                // constant uses urls(1) if it is non-empty. Every other matching case uses
                // urls(0).
                if (wearType.equalsIgnoreCase(StringHelper.convert("", ""))) {
                    if (!wearEffect.equalsIgnoreCase(StringHelper.convert("", ""))) {
                        if (wearEffect.equalsIgnoreCase(StringHelper.convert("", "")) && !TextUtils.isEmpty(userWear.getUrls(1))) {
                            wearFaceUrl = userWear.getUrls(1);
                        } else {
                            wearFaceUrl = userWear.getUrls(0);
                        }
                    } else {
                        wearFaceUrl = "";
                    }
                } else {
                    wearFaceUrl = "";
                }
                holder.avatar.setWearUrl(wearFaceUrl);
            } else {
                // Clearing the wear URL when there is no wear stops a recycled row from keeping
                // another user's frame.
                holder.avatar.setWearUrl("");
            }
        }

        // The follow button shows, unselected, only when a user exists, is_follow is not 1, and
        // the uid differs from the signed-in user's id. Otherwise it is hidden.
        if (user != null && user.getIs_follow() != 1 && !user.getUid().equals(UserManager.instance.getUserId())) {
            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.setSelected(false);
        } else {
            holder.followButton.setVisibility(View.GONE);
        }

        // Text posts use textOnlyContent and hide contentText. All other types hide
        // textOnlyContent and use contentText for the caption.
        if (item.getType() == DynamicType.TEXT.getVal()) {
            holder.textOnlyContent.setOnTouchListener(new ClickableSpanTouchListener());
            holder.textOnlyContent.setColorText(content.getText());
            // The trim runnable is posted to the view's queue, so it runs after this bind returns
            // rather than during it.
            holder.textOnlyContent.post(new TrimTextRunnable(holder.textOnlyContent, 2));
            holder.textOnlyContent.setVisibility(View.VISIBLE);
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.textOnlyContent.setVisibility(View.GONE);
            holder.contentText.setVisibility(View.VISIBLE);
            String text = content.getText();
            // An empty or null caption hides the whole text container instead of showing an empty
            // view.
            if (!TextUtils.isEmpty(text)) {
                holder.textContainer.setVisibility(View.VISIBLE);
                holder.contentText.setOnTouchListener(new ClickableSpanTouchListener());
                holder.contentText.setColorText(text);
                holder.contentText.post(new TrimTextRunnable(holder.contentText, 2));
            } else {
                holder.textContainer.setVisibility(View.GONE);
            }
        }

        // All three listeners are rebuilt per bind so they hold the current bean and content. The
        // play button's listener set here replaces the holder registered in the constructor.
        holder.contentText.setNickNameClickListener(new MentionListener(this, item));
        holder.textOnlyContent.setNickNameClickListener(new AtMentionTapListener(this, item));
        holder.playButton.setOnClickListener(new PicClickListener(this, content));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.bbuupp, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Exposes the enclosing delegate to code that gets the holder through the item view's tag.
         */
        public final DynamicFeedDelegate owner = DynamicFeedDelegate.this;
        public MentionTextView contentText;
        public BitmapSafeImageView followButton;
        public LinearLayout textContainer;
        public MentionTextView textOnlyContent;
        public SafeImageView coverImage;
        public LMTextView likeCountView;
        public BitmapSafeImageView likeButton;
        public BitmapSafeImageView playButton;
        public View actionView;
        public AvatarView avatar;
        public FlashView nicknameView;

        public ViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.hhmmcc);
            avatar = itemView.findViewById(R.id.bbdduu);
            nicknameView = itemView.findViewById(R.id.jjnntt);
            textContainer = itemView.findViewById(R.id.eeqqpp);
            contentText = itemView.findViewById(R.id.hhmmbb);
            followButton = itemView.findViewById(R.id.bbeegg);
            likeCountView = itemView.findViewById(R.id.eekkuu);
            likeButton = itemView.findViewById(R.id.eekkww);
            actionView = itemView.findViewById(R.id.jjvvvv);
            textOnlyContent = itemView.findViewById(R.id.ffxxbb);
            playButton = itemView.findViewById(R.id.bbeemm);
            playButton.setOnClickListener(this);
            avatar.setOnClickListener(this);
            nicknameView.setOnClickListener(this);
            likeButton.setOnClickListener(this);
            actionView.setOnClickListener(this);
            // Consume long clicks on the text views
            contentText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });
            textOnlyContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });
            // Stores the holder on the item view so code holding only the view can reach it.
            itemView.setTag(this);
        }

        @Override
        public void onClick(View v) {
            DynamicRecyclerAdapter adapter = DynamicFeedDelegate.this.getAdapter();
            if (adapter == null) return;

            List dataList = adapter.items;
            int position = getAdapterPosition();

            // Rejects -1 and any position at or past the list size, since the row may be changing
            // while the tap is handled.
            if (dataList.size() <= position || position < 0) return;

            DynamicBean bean = (DynamicBean) dataList.get(position);
            if (bean == null) return;

            if (v == followButton) {
                FollowCallback followCallback = new FollowCallback(this, bean);
                FeedActions.follow(bean, NetRequest.requestCodeSecond, followCallback);
            } else if (v == actionView) {
                // The callback captures the position read at tap time. On result code 1 it
                // refreshes just that row with a payload, then reports to FeedReporter and
                // Analytics.
                FeedActions.like(context, bean, new Callback() {
                    @Override
                    public void onResult(int resultCode, Object data) {
                        if (resultCode == 1) {
                            adapter.notifyItemChanged(position, StringHelper.convert("", ""));
                            FeedReporter.reportFeed(bean, 0x4, 0x2, 0);
                            Analytics.reportFeedEvent(bean.getFeed_id(), bean.getUser_id(), bean.getC(), bean.getD(), sourceName,
                                    0x10, true, false);
                        }
                    }
                });
            } else if (v == avatar) {
                // Avatar and nickname taps act the same way: a non-empty user id goes to
                // userClickCallback.
                String uid = bean.getUser_id();
                if (!TextUtils.isEmpty(uid) && userClickCallback != null) {
                    userClickCallback.onResult(uid);
                }
            } else if (v == nicknameView) {
                String uid = bean.getUser_id();
                if (!TextUtils.isEmpty(uid) && userClickCallback != null) {
                    userClickCallback.onResult(uid);
                }
            }
        }
    }
}
