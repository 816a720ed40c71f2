/*
 * Binds feed posts (DynamicBean) into recycler cards showing the author, relative time, expandable
 * text, a sized video cover, hot comments, topic tags and like, comment and share counts.
 * bindViewHolder does the full bind, and bindWithPayloads refreshes only the like or share count
 * when RecyclerView hands back a matching payload string. Each ViewHolder looks up its views once
 * and sends most taps to its own onClick, which reads the current bean from the host adapter's
 * items by position. From there it calls feed actions, reporting, detail screens or the owner-set
 * callbacks. A successful like posts a payload through notifyItemChanged, which comes back through
 * bindWithPayloads into updateLikeState, where ImageLoadListener plays the like animation once.
 * The owner sets pageType, loggedIn, firstItemPending and the callback fields, and every holder of
 * this binder reads them.
 */
package app.dynamic.listener;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.follow.dynamic.DynamicDetailActivity;
import app.follow.dynamic.DynamicDetailActivity2;

import app.callbacks.DataCallback;
import app.assets.ResourceHelper;
import app.common.util.StringHelper;
import app.dialog10.NetRequest;
import app.flash.FlashView;
import app.follow3.FeedActions;
import app.lifecycle.FlashStyle;
import app.multitype.ItemClickListener2;
import app.multitype.ItemViewBinder;
import app.net.json.SessionHolder;
import app.net3.UserManager;
import app.preview.gl.AppHelper;
import app.report4.AppUtils;
import app.stats.FeedReporter;
import app.util2.Analytics;
import app.util2.ChatUtils;
import app.util2.DialogLauncher;

import app.widget5.AppTextView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.widget5.ServerImageView;
import app.widget5.MentionTextView;
import app.widget5.VideoPlayerContainer;

import app.dialog3.AvatarView;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;
import com.highlive.live.R;
import com.hl.dynamic.view.utils.DynamicRecyclerAdapter;
import com.hl.follow.adapter.DynamicHotCommentAdapter;
import com.hl.follow.adapter.DynamicTopicAdapter;
import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.DynamicContentBean;
import com.hl.follow.bean.UserInfo;
import com.hl.follow.bean.UserWear;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.numfmt.ViewHelper;

import java.util.List;

/**
 * 动态列表适配器
 */
public class DynamicFeedAdapter2 extends ItemViewBinder<DynamicBean, DynamicFeedAdapter2.ViewHolder> {
    /**
     * Passed as the source name to every Analytics.reportFeedEvent call in the holder.
     */
    public final String className = DynamicFeedAdapter2.class.getName();

    /** 动态位置 */
    public int pageType;
    public final Context context;
    /**
     * Gates the avatar, nickname, time and share taps through AppHelper.showToastIfFalse; those
     * taps stop early when that call returns false.
     */
    public boolean loggedIn;
    public ItemClickListener2 itemClickListener;
    /**
     * Receives onResult(uid) for author taps and onData(bean) for report taps.
     */
    public DataCallback userListener;

    /**
     * One-shot flag: the first bind at adapter position 0 with a content bean clears it, so the
     * hot-comment container reveal and delayed tip run at most once per arming.
     */
    public boolean firstItemPending;
    /**
     * Payload keys that bindWithPayloads compares by string equality; a payload matching neither
     * one is ignored.
     */
    public static final String PAYLOAD_LIKE = StringHelper.convert("", "");
    public static final String PAYLOAD_SHARE = StringHelper.convert("", "");

    /** 构造函数 */
    public DynamicFeedAdapter2(Context context, int pageType, ItemClickListener2 itemClickListener) {
        this.context = context;
        this.pageType = pageType;
        this.itemClickListener = itemClickListener;
    }

    /** 绑定 */
    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull DynamicBean item) {
        // The official-top banner is hidden only when the item is flagged 1 and pageType is 1;
        // every other combination shows it.
        holder.officialTopLayout.setVisibility(item.getIs_official_top() == 1 && pageType == 1 ? View.GONE : View.VISIBLE);
        holder.placeholderView.setVisibility(View.GONE);
        // pageType 1 hides the time view; the text is still set below, so switching pageType needs
        // no rebind of the time string.
        if (pageType != 1) {
            holder.timeView.setVisibility(View.VISIBLE);
        } else {
            holder.timeView.setVisibility(View.GONE);
        }
        holder.timeView.setAppText(AppUtils.getRelativeTimeOrDate(item.getCreate_time()));
        holder.likeCountView.setAppText(CommonsSDK.formatCount(Long.valueOf(item.getLike_count())));
        // Passing false shows the static icon, so scrolling a liked card back into view does not
        // replay the like animation.
        updateLikeState(false, item.getIs_liked(), holder.likeIcon, holder.likeCountView);

        holder.commentCountView.setAppText(CommonsSDK.formatCount(Long.valueOf(item.getComment_count())));

        UserInfo user = item.getUser();
        if (user != null) {
            // Viewers never see a follow button on their own posts; others see it only while the
            // follow flag is not 1.
            boolean isOwner = user.getUid().equals(UserManager.instance.getUserId());
            holder.followButton.setVisibility(isOwner || user.getIs_follow() == 1 ? View.GONE : View.VISIBLE);
            holder.followButton.setSelected(user.getIs_follow() != 0);
            holder.liveStatusContainer.setVisibility(user.getLive_status() != 0 ? View.VISIBLE : View.GONE);

            holder.shareCountView.setAppText(CommonsSDK.formatCount(Long.valueOf(item.getShare_count())));

            // The NFT avatar is used only when the user is flagged 1 and has a non-empty NFT
            // avatar URL; otherwise the regular face URL is used with the default scene.
            if (user.getNft_user() == 1 && !TextUtils.isEmpty(user.getNft_avatar())) {
                holder.avatarView.loadAvatar(user.getNft_avatar(), R.drawable.aawwnn, AvatarView.Scene.HIVE_AVART);
            } else {
                holder.avatarView.loadAvatar(user.getFace(), R.drawable.aawwnn, AvatarView.Scene.DEFAULT);
            }
            holder.nicknameView.setText(user.getNickname());
            // The marquee config from the user drives the nickname flash style, with an opaque
            // black animated color as the second style argument.
            holder.nicknameView.applyFlashConfig(FlashStyle.fromFlashConfig(user.getMarquee(), true), FlashStyle.ofColorAnimated(0xFF000000, true));
            DynamicContentBean content = item.getContent();
            if (content != null) {
                // The mention click listener is rebound on every bind so it captures this holder
                // and the current item, not the item the view was recycled from.
                holder.contentView.setNickNameClickListener(new AtMentionHolderListener(this, holder, item));
                if (!TextUtils.isEmpty(content.getText())) {
                    holder.contentView.setTextWithExpand(content.getText(), true, 3, new FollowActionClickListener(this, holder, item));
                    // The raw text is kept in the tag so other code can read the full text even
                    // after setTextWithExpand collapses it to three lines.
                    holder.contentView.setTag(content.getText());
                    holder.contentView.setVisibility(View.VISIBLE);
                } else {
                    holder.contentView.setVisibility(View.GONE);
                }
                holder.shareCountView.setAppText(CommonsSDK.formatCount(Long.valueOf(item.getShare_count())));
                // The cover URL last loaded is cached on the cover view under the same id key, so
                // rebinding the same post skips resizing and reloading the image.
                Object object = holder.coverImage.getTag(R.id.bbffff);
                // The block runs when no URL is cached yet, or when the post has a video whose
                // cover URL differs from the cached one; a recycled holder showing the same post
                // keeps its layout and image.
                if (object == null || content.getVideo() != null && !object.equals(content.getVideo().getCover_url())) {
                    // The default box is computed from the screen width and a dimension resource,
                    // and its height follows a 9:16 portrait ratio; for example a width of 630 px
                    // gives 630 * 16 / 9 = 1120 px.
                    int controlWidth = ViewHelper.proportionalValue(ChatUtils.getScreenWidth(), (int) ResourceHelper.getInstance().getDimension2(R.dimen.yydd), 7, 10);
                    int controlHeight = controlWidth * 16 / 9;
                    int contentWidth = 0;
                    int contentHeight = 0;
                    // Width and height are parsed in one try, so if the width "360" parses but the
                    // height is not numeric, the width is kept and the height stays at the
                    // default.
                    try {
                        contentWidth = Integer.parseInt(content.getVideo().getWidth());
                        contentHeight = Integer.parseInt(content.getVideo().getHeight());
                    } catch (NumberFormatException e) {
                    }
                    // Parsed sizes are treated as dp and converted to pixels; a zero or unparsable
                    // value keeps the computed default for that side.
                    controlWidth = contentWidth != 0 ? (int) ChatUtils.dpToPx(context, contentWidth) : controlWidth;
                    controlHeight = contentHeight != 0 ? (int) ChatUtils.dpToPx(context, contentHeight) : controlHeight;

                    // The existing params are copied as LinearLayout params, so the container's
                    // parent must be a LinearLayout or this cast fails.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) holder.videoContainer.getLayoutParams());//当前位LinearLayout
                    params.width = controlWidth;
                    params.height = controlHeight;
                    holder.videoContainer.setLayoutParams(params);

                    holder.coverImage.setRadius(ChatUtils.dpToPx(context, 8.0F));
                    holder.coverImage.imageView.loadImage(content.getVideo().getCover_url(), R.drawable.aahhgg, null);
                    holder.coverImage.setTag(R.id.bbffff, content.getVideo().getCover_url());
                }
                // The voice toggle state is read from the bean, which the voice tap flips, so the
                // button follows the bean across rebinds.
                if (content.getVideo() != null)
                    holder.voiceButton.setSelected(item.isHaveVoice());


                // The hot-comment adapter is reattached on each bind and then told the post and
                // its current adapter position; the list is hidden when the post has no hot
                // comments.
                holder.hotCommentRecycler.setAdapter(holder.hotCommentAdapter);
                if (item.getHot_comments() != null && item.getHot_comments().size() > 0)
                    holder.hotCommentRecycler.setVisibility(View.VISIBLE);
                else
                    holder.hotCommentRecycler.setVisibility(View.GONE);
                holder.hotCommentAdapter.bindDynamic(item, holder.getAdapterPosition());

                // getAdapterPosition can be stale during layout, so the reveal depends on it being
                // exactly 0 at bind time.
                if (holder.getAdapterPosition() == 0 && firstItemPending) {
                    firstItemPending = false;
                    holder.hotCommentContainer.setVisibility(View.VISIBLE);
                    if (holder.hintView.getVisibility() == View.VISIBLE) {
                        // The tip runnable is posted 3000 ms later on the hot-comment container,
                        // and only when the hint view is already visible.
                        Runnable runnable = new ShowTipRunnable(this, holder);
                        holder.hotCommentContainer.postDelayed(runnable, 3000);
                    }
                }
                holder.topicRecycler.setAdapter(holder.topicAdapter);
                // When the post has no tags the topic list is hidden and the adapter keeps its
                // previous tags.
                if (holder.topicAdapter != null) {
                    if (item.getTags() != null) {
                        holder.topicRecycler.setVisibility(View.VISIBLE);
                        holder.topicAdapter.setTags(item.getTags());
                    } else {
                        holder.topicRecycler.setVisibility(View.GONE);
                    }
                }


                // The wear record decides the avatar frame URL. For one wear type, an effect other
                // than the excluded one picks the second URL when a specific effect has a
                // non-empty second entry, and otherwise the first URL. Any other type passes an
                // empty URL.
                UserWear userWear = item.getUserWear();
                if (userWear != null) {
                    if (userWear.getType().equalsIgnoreCase(StringHelper.convert("", ""))) {
                        if (!userWear.getEffect().equalsIgnoreCase(StringHelper.convert("", ""))) {
                            if (userWear.getEffect().equalsIgnoreCase(StringHelper.convert("", "")) && !TextUtils.isEmpty(userWear.getUrls(1))) {
                                holder.avatarView.setWearUrl(userWear.getUrls(1));
                            } else {
                                holder.avatarView.setWearUrl(userWear.getUrls(0));
                            }
                        }
                    } else {
                        holder.avatarView.setWearUrl("");
                    }
                    // The report button is hidden on the viewer's own posts; its visibility is set
                    // only when the item carries a wear record.
                    if (TextUtils.equals(UserManager.instance.getUserId(), item.getUser_id())) {
                        holder.reportButton.setVisibility(View.GONE);
                    } else {
                        holder.reportButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void bindWithPayloads(@NonNull ViewHolder holder, @NonNull DynamicBean item, @NonNull List payloads) {
        // An empty payload list means a full rebind. Otherwise each payload is turned into a
        // string with String.valueOf, so a null payload becomes "null" and matches neither key.
        if (payloads.isEmpty()) {
            bindViewHolder(holder, item);
        } else {
            for (Object payload : payloads) {
                String key = String.valueOf(payload);
                if (key.equals(PAYLOAD_LIKE)) {
                    holder.likeCountView.setAppText(CommonsSDK.formatCount(Long.valueOf(item.getLike_count())));
                    // true makes updateLikeState play the animated icon for a newly liked post,
                    // because this path runs only after a like action.
                    updateLikeState(true, item.getIs_liked(), holder.likeIcon, holder.likeCountView);
                } else if (key.equals(PAYLOAD_SHARE)) {
                    holder.shareCountView.setAppText(CommonsSDK.formatCount(Long.valueOf(item.getShare_count())));
                }
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.yyvv, parent, false);
        return new ViewHolder(rootView);
    }

    /**
     * 更新点赞状态
     */
    public final void updateLikeState(boolean isAnimation, int isLiked, ServerImageView likeIcon, AppTextView likeCountView) {
        // Only the value 1 counts as liked. The liked state either starts the animated drawable
        // with a listener or sets the static liked icon; any other value shows the unliked icon.
        if (isLiked == 1) {
            if (isAnimation) {
                likeIcon.loadResourceWithListener(R.drawable.cczzjj, new ImageLoadListener(this, likeIcon));
            } else {
                likeIcon.setImageResource(R.drawable.cczzmm);
            }
            likeCountView.setTextColor(Color.parseColor(StringHelper.convert("", "")));
        } else {
            likeIcon.setImageResource(R.drawable.cczzll);
            likeCountView.setTextColor(Color.parseColor(StringHelper.convert("", "")));
        }
    }

    /**
     * Handles the Fresco load of the animated like drawable. A failed load falls back to the
     * unliked icon, and a finished animation settles on the static liked icon.
     */
    private static class ImageLoadListener extends BaseControllerListener {
        final ServerImageView imageView;

        public ImageLoadListener(DynamicFeedAdapter2 adapter, ServerImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            super.onFailure(id, throwable);
            imageView.setImageResource(R.drawable.cczzll);
        }

        /**
         * Only an AnimatedDrawable2 gets a stop listener; for any other result the loaded image
         * simply stays.
         */
        @Override
        public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
            if (animatable instanceof AnimatedDrawable2) {
                ((AnimatedDrawable2) animatable).setAnimationListener(new AnimationStopListener(this));
            }
        }

        static class AnimationStopListener extends BaseAnimationListener {
            final DynamicFeedAdapter2.ImageLoadListener imageLoadListener;

            public AnimationStopListener(ImageLoadListener imageLoadListener) {
                this.imageLoadListener = imageLoadListener;
            }

            /**
             * Swaps in the same static drawable used for the non-animated liked state once the
             * animation ends, so the icon does not rest on the animation's last frame.
             */
            @Override
            public void onAnimationStop(AnimatedDrawable2 drawable) {
                imageLoadListener.imageView.setImageResource(R.drawable.cczzmm);
            }
        }
    }

    /**
     * 列表Item Holder
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        /**
         * Points back to the enclosing binder instance that created this holder.
         */
        public final DynamicFeedAdapter2 adapter = DynamicFeedAdapter2.this;
        public ConstraintLayout officialTopLayout;
        public LabelImageView placeholderView;

        public VideoPlayerContainer coverImage;
        public LabelImageView extraView;
        public ProgressBar loadingBar;
        public FrameLayout videoContainer;
        public ImageView voiceButton;

        public RecyclerView topicRecycler;
        /**
         * One hot-comment adapter and one topic adapter are created per holder and reused for
         * every post bound to it.
         */
        public DynamicHotCommentAdapter hotCommentAdapter;
        public DynamicTopicAdapter topicAdapter;
        public ImageView reportButton;

        public AvatarView avatarView;
        public FrameLayout liveStatusContainer;
        public FlashView nicknameView;
        public AppTextView timeView;
        public MentionTextView contentView;

        public ServerImageView likeIcon;
        public AppTextView likeCountView;
        public ImageView moreButton;
        public AppTextView commentCountView;
        public ImageView followButton;
        public ImageView shareButton;
        public AppTextView shareCountView;
        public RecyclerView hotCommentRecycler;

        public ConstraintLayout hotCommentContainer;
        public LoadingImageView tagView;
        public LMTextView marqueeTextView;
        public View divider;
        public View hintView;

        public ViewHolder(View itemView) {
            super(itemView);
            officialTopLayout = itemView.findViewById(R.id.eeaacc);
            placeholderView = itemView.findViewById(R.id.ddkkhh);
            coverImage = itemView.findViewById(R.id.bbffff);
            extraView = itemView.findViewById(R.id.dduuhh);
            loadingBar = itemView.findViewById(R.id.gglltt);
            videoContainer = itemView.findViewById(R.id.jjsscc);
            voiceButton = itemView.findViewById(R.id.jjzzss);
            coverImage.setOnClickListener(this);
            voiceButton.setOnClickListener(this);

            topicRecycler = itemView.findViewById(R.id.ggpptt);
            hotCommentAdapter = new DynamicHotCommentAdapter(context);
            // The topic tags scroll horizontally, while the hot-comment list below uses a default
            // vertical LinearLayoutManager.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            topicRecycler.setLayoutManager(layoutManager);
            topicAdapter = new DynamicTopicAdapter(false, -1);

            ConstraintLayout titleContainer = itemView.findViewById(R.id.bbeeoo);
            avatarView = itemView.findViewById(R.id.bbdduu);
            liveStatusContainer = itemView.findViewById(R.id.jjnnuu);
            nicknameView = itemView.findViewById(R.id.bbeerr);
            timeView = itemView.findViewById(R.id.bbeexx);
            contentView = itemView.findViewById(R.id.bbeebb);
            likeIcon = itemView.findViewById(R.id.bbeepp);
            likeCountView = itemView.findViewById(R.id.eekkuu);
            moreButton = itemView.findViewById(R.id.bbddzz);
            commentCountView = itemView.findViewById(R.id.aannnn);
            followButton = itemView.findViewById(R.id.bbeegg);
            shareButton = itemView.findViewById(R.id.bbffaa);
            shareCountView = itemView.findViewById(R.id.bbffbb);
            hotCommentRecycler = itemView.findViewById(R.id.bbeell);
            hotCommentRecycler.setLayoutManager(new LinearLayoutManager(context));

            reportButton = itemView.findViewById(R.id.bbddww);
            hotCommentContainer = itemView.findViewById(R.id.aajjrr);
            tagView = itemView.findViewById(R.id.eevvrr);
            marqueeTextView = itemView.findViewById(R.id.iittuu);
            divider = itemView.findViewById(R.id.jjttpp);
            hintView = itemView.findViewById(R.id.jjttqq);

            // Every clickable child and the item root route to onClick, which tells them apart by
            // identity.
            avatarView.setOnClickListener(this);
            nicknameView.setOnClickListener(this);
            timeView.setOnClickListener(this);
            likeIcon.setOnClickListener(this);
            likeCountView.setOnClickListener(this);
            contentView.setOnClickListener(this);
            // The long-press handler returns true, so a long press on the content text is consumed
            // and no click follows it.
            contentView.setOnLongClickListener(this);
            followButton.setOnClickListener(this);
            shareButton.setOnClickListener(this);
            reportButton.setOnClickListener(this);
            moreButton.setOnClickListener(this);
            commentCountView.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The bean is read from the host adapter's live list instead of a stored field. Taps
            // are ignored when no adapter is attached or the position is negative, such as during
            // removal.
            DynamicRecyclerAdapter adapter = DynamicFeedAdapter2.this.getAdapter();
            if (adapter == null) return;
            List<DynamicBean> items = adapter.items;
            int position = getAdapterPosition();
            if (position < 0) return;

            DynamicBean bean = items.get(position);
            if (view == avatarView || view == nicknameView || view == timeView) {
                // Author taps need a logged-in viewer and a non-empty uid before userListener gets
                // the uid.
                if (!AppHelper.showToastIfFalse(loggedIn)) return;
                UserInfo user = bean.getUser();
                if (user != null && !TextUtils.isEmpty(user.getUid())) {
                    String uid = user.getUid();
                    if (!TextUtils.isEmpty(uid)) {
                        if (userListener != null) userListener.onResult(uid);
                    }
                }
            } else if (view == likeIcon || view == likeCountView) {

                // The like request runs asynchronously; the callback uses the position and bean
                // captured at tap time, so a list change before it returns refreshes that old
                // position.
                FeedActions.like(context, bean, new app.listener2.Callback() {
                    @Override
                    public void onResult(int resultCode, Object result) {
                        // Only result code 1 is handled. pageType 5 is reported as 6, the card is
                        // partly rebound through a payload, and analytics gets 16 if the bean is
                        // now liked or 27 if not.
                        if (resultCode == 1) {
                            if (pageType == 5) {
                                FeedReporter.reportFeed(bean, 4, 6, 0);
                            } else {
                                FeedReporter.reportFeed(bean, 4, pageType, 0);
                            }
                            adapter.notifyItemChanged(position, StringHelper.convert("", ""));
                            if (bean != null) {
                                int liked = bean.getIs_liked();
                                Analytics.reportFeedEvent(bean.getFeed_id(),
                                        bean.getUser_id(), bean.getC(), bean.getD(), className,
                                        liked == 1 ? 16 : 27, true, false);
                            }
                        }
                    }
                });
            } else if (view == followButton) {
                // Follow taps have no login check here; the request code and result handling are
                // given to FeedActions and FollowResultCallback.
                FeedActions.follow(bean, NetRequest.requestCodeSecond, new FollowResultCallback(this, bean));
            } else if (view == shareButton) {

                // Sharing reports the action as type 6 and sends analytics code 18 before opening
                // the share dialog from the session, which is cast to DialogLauncher.
                // FollowSuccessNotifier receives the dialog's outcome.
                if (!AppHelper.showToastIfFalse(loggedIn)) return;

                if (pageType == 5) {
                    FeedReporter.reportFeed(bean, 6, 6, 0);
                } else {
                    FeedReporter.reportFeed(bean, 6, pageType, 0);
                }
                Analytics.reportFeedEvent(bean.getFeed_id(), bean.getUser_id(), bean.getC(),
                        bean.getD(), className, 18, true, false);

                ((DialogLauncher) SessionHolder.getInstance().session).showShareDialog(bean.buildToJsonObject(),
                        context, new FollowSuccessNotifier(this, bean));
            } else if (view == coverImage) {
                // Cover taps log code 15 and open the second detail screen, mapping pageType 5 to
                // 6 as elsewhere, then notify the card listener with the position.
                Analytics.reportFeedEvent(bean.getFeed_id(), bean.getUser_id(), bean.getC(), bean.getD(), className,
                        15, true, false);
                if (pageType == 5) {
                    DynamicDetailActivity2.launchWithBean(context, bean, 6);
                } else {
                    DynamicDetailActivity2.launchWithBean(context, bean, pageType);
                }
                if (listener != null) {
                    listener.onCoverClick(position);
                }
            } else if (view == voiceButton) {
                // Flips the bean's voice flag first so listener.onVoiceClick sees the new state;
                // the button's selected state catches up on the next bind.
                bean.setHaveVoice(!bean.isHaveVoice());
                if (listener != null) listener.onVoiceClick(position);
            } else if (view == contentView || view == itemView) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            } else if (view == moreButton || view == commentCountView) {
                // More and comment-count taps report type 2 and open the first detail screen with
                // the last argument true; pageType 5 is again passed as 6.
                if (pageType == 5) {
                    FeedReporter.reportFeed(bean, 2, 6, 0);
                    DynamicDetailActivity.launchWithBean(context, bean, 6, true);
                } else {
                    FeedReporter.reportFeed(bean, 2, pageType, 0);
                    DynamicDetailActivity.launchWithBean(context, bean, pageType, true);
                }
                Analytics.reportFeedEvent(bean.getFeed_id(), bean.getUser_id(), bean.getC(), bean.getD(), className,
                        15, true, false);
            } else if (view == reportButton) {
                // Report taps give the whole bean to userListener.onData instead of a uid.
                if (userListener != null) userListener.onData(bean);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    }

    /** 回调 */
    public interface OnCardActionListener {
        void onCoverClick(int position);

        void onVoiceClick(int position);
    }

    /**
     * Set by the owner after construction; the cover and voice taps check it for null before
     * calling it.
     */
    public OnCardActionListener listener;
}
