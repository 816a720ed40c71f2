/*
 * Binds feed posts (DynamicBean) into rows of a multi-type RecyclerView list and handles taps on
 * those rows. bindViewHolder fills each child view from the bean and its user, content and wear
 * objects, and sizes a picture grid by picture count. bindWithPayloads refreshes only the like or
 * share count when notified with one of two payload strings, and falls back to a full bind
 * otherwise. The ViewHolder finds its views once, and its onClick re-reads the bean from the
 * owning adapter's items at the click-time position before it reports, likes, follows, shares or
 * opens a screen. sourceType comes from the constructor, while hasLogin, pendingGuide and
 * actionListener are public fields read during binds and clicks.
 */
package app.dynamic.listener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.assets.ResourceHelper;
import app.beam.util.AppEnvironment;
import app.common.util.StringHelper;
import app.dialog10.NetRequest;
import app.dialog13.GoldCardActivity;
import app.dialog3.AvatarView;
import app.flash.FlashView;
import app.follow.dynamic.DynamicDetailActivity;
import app.follow3.FeedActions;
import app.launch.WebActivity;
import app.lifecycle.FlashStyle;
import app.listener2.Callback;
import app.multitype.ItemClickListener2;
import app.multitype.ItemViewBinder;
import app.net.json.SessionHolder;
import app.net3.UserManager;
import app.net6.AppConfig;
import app.net6.UrlBuilder;
import app.preview.gl.AppHelper;
import app.report4.AppUtils;
import app.stats.FeedReporter;
import app.util2.Analytics;
import app.util2.ChatUtils;
import app.util2.DialogLauncher;
import app.widget5.AppTextView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.widget5.MentionTextView;
import app.widget5.ServerImageView;
import app.callbacks.DataCallback;

import com.highlive.live.R;
import com.hl.dynamic.view.utils.DynamicRecyclerAdapter;
import com.hl.follow.DynamicType;
import com.hl.follow.adapter.DynamicHotCommentAdapter;
import com.hl.follow.adapter.DynamicSpacesItemDecoration;
import com.hl.follow.adapter.DynamicTopicAdapter;
import com.hl.follow.adapter.MomentPicAdapter;
import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.DynamicContentBean;
import com.hl.follow.bean.ThumbnilInfo;
import com.hl.follow.bean.UserInfo;
import com.hl.follow.bean.UserWear;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.List;

public class MomentAdapter extends ItemViewBinder {
    /**
     * Payload markers matched in bindWithPayloads; notifying a row with either one redraws just
     * its like state or its share count.
     */
    public static final String likePayload = StringHelper.convert("", "");
    public static final String shareCountPayload = StringHelper.convert("", "");
    /**
     * Grid cell size in pixels handed to MomentPicAdapter; shared by all rows and rewritten while
     * binding, so it holds the values of the last bound row.
     */
    public int picWidth;
    public int picHeight;
    /**
     * Consumed by the first bind at adapter position 0, which clears it, so the guide layout
     * appears at most once per setting.
     */
    public boolean pendingGuide;
    /**
     * Gets the poster's uid on avatar, nickname or time taps and the whole bean on more-button
     * taps; when null, those taps do nothing.
     */
    public DataCallback actionListener;
    /**
     * Checked through AppHelper.showToastIfFalse before profile, share, h5 and reportClick
     * actions; like, follow and comment taps don't check it.
     */
    public boolean hasLogin;
    public final String tag = MomentAdapter.class.getName();
    /**
     * Column count of the picture grid; for picture posts it is set to 1, 2 or 3.
     */
    public int spanCount = 1;
    public final Context context;
    /**
     * Feed source code passed to FeedReporter and DynamicDetailActivity, with 5 reported as 6;
     * value 1 also hides the time view and the top tag of official-top posts.
     */
    public int sourceType;
    /**
     * Notified with the tapped view and position for taps on the row itself, the text view or
     * contentRoot.
     */
    public ItemClickListener2 itemClickListener;

    public MomentAdapter(final Context context, final int sourceType, final ItemClickListener2 itemClickListener) {
        this.context = context;
        this.sourceType = sourceType;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void bindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, @NonNull final Object item) {
        // The casts assume this binder is registered only for DynamicBean items with rows made by
        // createViewHolder; any other type throws ClassCastException.
        final ViewHolder holder = (ViewHolder)viewHolder;
        final DynamicBean bean = (DynamicBean)item;
        holder.topTag.setVisibility((bean.getIs_official_top() == 1 && sourceType == 1) ? View.GONE : View.VISIBLE);
        holder.badge.setVisibility(View.GONE);
        holder.timeView.setVisibility((sourceType == 1) ? View.GONE : View.VISIBLE);
        holder.timeView.setAppText(AppUtils.getRelativeTimeOrDate(bean.getCreate_time()));
        holder.likeCount.setAppText(CommonsSDK.formatCount(Long.valueOf(bean.getLike_count())));
        // animate is false here so a full rebind shows the static drawable instead of replaying
        // the like animation; only the like payload path animates.
        updateLikeState(false, bean.getIs_liked(), holder.likeIcon, holder.likeCount);
        holder.commentCount.setAppText(CommonsSDK.formatCount(Long.valueOf(bean.getComment_count())));
        final UserInfo user = bean.getUser();
        if (user != null) {
            // The button shows only on other users' posts not yet followed (is_follow != 1), while
            // selection marks any non-zero is_follow, so a visible button is selected only for
            // values other than 0 and 1.
            holder.followButton.setVisibility((!user.getUid().equals(UserManager.instance.getUserId()) && user.getIs_follow() != 1) ? View.VISIBLE : View.GONE);
            holder.followButton.setSelected(user.getIs_follow() != 0);
            holder.liveFrame.setVisibility(user.getLive_status() != 0 ? View.VISIBLE : View.GONE);
            // The NFT avatar needs both nft_user == 1 and a non-empty URL; otherwise the face URL
            // loads with the default scene.
            if (user.getNft_user() == 1 && !TextUtils.isEmpty((CharSequence)user.getNft_avatar())) {
                holder.avatar.loadAvatar(user.getNft_avatar(), R.drawable.aawwnn, AvatarView.Scene.HIVE_AVART);
            }
            else {
                holder.avatar.loadAvatar(user.getFace(), R.drawable.aawwnn, AvatarView.Scene.DEFAULT);
            }
            holder.nicknameView.setText((CharSequence)user.getNickname());
            holder.nicknameView.applyFlashConfig(FlashStyle.fromFlash(user.getMarquee()), FlashStyle.ofColorAnimated(Color.BLACK, true));
        }
        final DynamicContentBean contentBean = bean.getContent();
        // With null content nothing below runs, so share, text, pictures, hot comments, guide,
        // topics and wear keep whatever the recycled view last showed.
        if (contentBean != null) {
            // A post with an h5 URL shows the h5 link in place of the share button and count.
            if (!TextUtils.isEmpty((CharSequence)contentBean.getH5_url())) {
                holder.h5Link.setVisibility(View.VISIBLE);
                holder.shareButton.setVisibility(View.GONE);
                holder.shareCount.setVisibility(View.GONE);
            }
            else {
                holder.h5Link.setVisibility(View.GONE);
                holder.shareCount.setVisibility(View.VISIBLE);
                holder.shareButton.setVisibility(View.VISIBLE);
            }
            holder.shareCount.setAppText(CommonsSDK.formatCount(Long.valueOf(bean.getShare_count())));
            holder.contentView.setNickNameClickListener(new AtMentionClickListener(this, holder, bean));
            if (!TextUtils.isEmpty((CharSequence)contentBean.getText())) {
                holder.contentView.setTextWithExpand(contentBean.getText(), true, 3, new ItemActionClickListener(this, holder, bean));
                holder.contentView.setTag((Object)contentBean.getText());
                holder.contentView.setVisibility(View.VISIBLE);
            }
            else {
                holder.contentView.setVisibility(View.GONE);
            }
            // margin is the gap between grid cells and also goes to DynamicSpacesItemDecoration;
            // picWidth starts as screen width minus the xxww dimension.
            final int margin = (int)ResourceHelper.getInstance().getDimension2(R.dimen.xxee);
            this.picWidth = ChatUtils.getScreenWidth() - (int)ResourceHelper.getInstance().getDimension2(R.dimen.xxww);
            if (DynamicType.getValOf(bean.getType()) == DynamicType.PIC) {
                // A picture post with a null or empty picture list returns here, skipping the
                // grid, hot comments, guide, topics and wear for this row.
                if (contentBean.getPic() == null || contentBean.getPic().size() <= 0) {
                    return;
                }
                // Example with 1000 px available and a 10 px margin: one picture without thumbnail
                // gives 600x600; 2 or 4 pictures give two columns of (1000-10)/2 = 495 px; 3, 5 or
                // more give three columns of (1000-20)/3 = 326 px.
                this.spanCount = contentBean.getPic().size();
                if (this.spanCount == 1) {
                    int thumbnail_width = 0;
                    int thumbnail_height = 0;
                    if (contentBean.getThumbnail() != null && contentBean.getThumbnail().size() > 0) {
                        thumbnail_width = ((ThumbnilInfo)contentBean.getThumbnail().get(0)).getWidth();
                        thumbnail_height = ((ThumbnilInfo)contentBean.getThumbnail().get(0)).getHeight();
                    }
                    // Thumbnail sizes are taken as dp and converted to pixels; a zero width falls
                    // back to 3/5 of the row, and a zero height to the resulting width, giving a
                    // square.
                    this.picWidth = ((thumbnail_width == 0) ? (this.picWidth * 3 / 5) : ((int)ChatUtils.dpToPx(this.context, (float)thumbnail_width)));
                    this.picHeight = ((thumbnail_height == 0) ? this.picWidth : ((int)ChatUtils.dpToPx(this.context, (float)thumbnail_height)));
                }
                else if (this.spanCount == 2 || this.spanCount == 4) {
                    this.spanCount = 2;
                    this.picWidth = this.picHeight = (this.picWidth - margin) / 2;
                }
                else {
                    this.spanCount = 3;
                    this.picWidth = this.picHeight = (this.picWidth - margin * 2) / 3;
                }
            }
            // A fresh GridLayoutManager is set on each bind because a recycled view may need a
            // different column count than its previous row.
            holder.picList.setNestedScrollingEnabled(false);
            holder.picList.setLayoutManager((RecyclerView.LayoutManager)new GridLayoutManager(this.context, this.spanCount));
            // Decorations are removed from last to first so indices stay valid; without this,
            // spacing from earlier binds would stack with the new decoration.
            final int itemDecorationCount = holder.picList.getItemDecorationCount();
            if (itemDecorationCount > 0) {
                for (int i = itemDecorationCount - 1; i >= 0; --i) {
                    holder.picList.removeItemDecorationAt(i);
                }
            }
            holder.picList.addItemDecoration((RecyclerView.ItemDecoration)new DynamicSpacesItemDecoration(margin, this.spanCount));
            holder.picList.setAdapter((RecyclerView.Adapter)holder.picAdapter);
            holder.picAdapter.bindPictures(bean, this.picWidth, this.picHeight);
            holder.hotCommentList.setAdapter((RecyclerView.Adapter)holder.hotCommentAdapter);
            if (bean.getHot_comments() != null && bean.getHot_comments().size() > 0) {
                // With no post text above, the hot comment list gets a 17 dp top margin.
                if (TextUtils.isEmpty((CharSequence)contentBean.getText())) {
                    final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)holder.hotCommentList.getLayoutParams();
                    layoutParams.topMargin = (int)ChatUtils.dpToPx(this.context, 17.0f);
                    holder.hotCommentList.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
                }
                holder.hotCommentList.setVisibility(View.VISIBLE);
            }
            else {
                holder.hotCommentList.setVisibility(View.GONE);
            }
            // bindDynamic runs even when the list is hidden, so the comment adapter always holds
            // the current bean and position.
            holder.hotCommentAdapter.bindDynamic(bean, holder.getAdapterPosition());
            // One-time guide on the first item
            if (holder.getAdapterPosition() == 0 && this.pendingGuide) {
                // Cleared before showing, so later binds, including rebinds of position 0, skip
                // the guide.
                this.pendingGuide = false;
                holder.guideLayout.setVisibility(View.VISIBLE);
                // The guide layout is shown regardless, but the tip runnable is posted with a 3
                // second delay only if guideTarget is visible at bind time.
                if (holder.guideTarget.getVisibility() == View.VISIBLE) {
                    holder.guideLayout.postDelayed((Runnable)new ShowLikeTipRunnable(this, holder), 3000L);
                }
            }
            // topicAdapter is created in the ViewHolder constructor; a null tag list hides the
            // topic row, while an empty list still shows it.
            if (holder.topicAdapter != null) {
                if (bean.getTags() == null) {
                    holder.topicList.setVisibility(View.GONE);
                }
                else {
                    holder.topicList.setVisibility(View.VISIBLE);
                    holder.topicAdapter.setTags(bean.getTags());
                }
            }
            final UserWear userWear = bean.getUserWear();
            if (userWear != null) {
                // Type and effect are compared case-insensitively with fixed strings: a matching
                // type with a non-matching effect loads a wear, picking URL 1 for one effect when
                // it is non-empty and URL 0 otherwise, and any other type passes an empty string
                // to loadWear.
                if (userWear.getType().equalsIgnoreCase(StringHelper.convert("", ""))) {
                    if (!userWear.getEffect().equalsIgnoreCase(StringHelper.convert("", ""))) {
                        final String effect = userWear.getEffect();
                        String wearUrl;
                        if (effect.equalsIgnoreCase(StringHelper.convert("", "")) && !TextUtils.isEmpty((CharSequence)userWear.getUrls(1))) {
                            wearUrl = userWear.getUrls(1);
                        }
                        else {
                            wearUrl = userWear.getUrls(0);
                        }
                        holder.avatar.loadWear(wearUrl);
                    }
                }
                else {
                    holder.avatar.loadWear("");
                }
                // Hides the more button on the current user's own posts; this check runs only when
                // userWear is present.
                if (TextUtils.equals((CharSequence)UserManager.instance.getUserId(), (CharSequence)bean.getUser_id())) {
                    holder.moreButton.setVisibility(View.GONE);
                }
                else {
                    holder.moreButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void bindWithPayloads(@NonNull final RecyclerView.ViewHolder viewHolder, @NonNull final Object item, @NonNull final List list) {
        final ViewHolder holder = (ViewHolder)viewHolder;
        final DynamicBean bean = (DynamicBean)item;
        // An empty payload list means a full rebind, which RecyclerView sends for a plain
        // notifyItemChanged.
        if (list.isEmpty()) {
            this.bindViewHolder((RecyclerView.ViewHolder)holder, item);
        }
        else {
            // Each payload is turned into a string and matched on its own, so several payloads in
            // one list each apply, and unknown ones are skipped.
            for (final Object payload : list) {
                final String obj = String.valueOf(payload);
                // 0: like state changed, 1: share count changed
                int payloadType = -1;
                // The hash picks a case and equals confirms it, so a different string with the
                // same hash keeps payloadType at -1 and is ignored.
                switch (obj.hashCode()) {
                    case -1177289119: {
                        if (obj.equals(likePayload)) {
                            payloadType = 0;
                            break;
                        }
                        break;
                    }
                    case 1205845734: {
                        if (obj.equals(shareCountPayload)) {
                            payloadType = 1;
                            break;
                        }
                        break;
                    }
                }
                switch (payloadType) {
                    case 0: {
                        holder.likeCount.setAppText(CommonsSDK.formatCount(Long.valueOf(bean.getLike_count())));
                        if (holder.likeIcon != null) {
                            // animate is true on this path, so a post that is now liked replays
                            // the animation through LikeIconListener.
                            this.updateLikeState(true, bean.getIs_liked(), holder.likeIcon, holder.likeCount);
                            continue;
                        }
                        continue;
                    }
                    case 1: {
                        holder.shareCount.setAppText(CommonsSDK.formatCount(Long.valueOf(bean.getShare_count())));
                        continue;
                    }
                }
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder createViewHolder(@NonNull final LayoutInflater layoutInflater, @NonNull final ViewGroup viewGroup) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return (RecyclerView.ViewHolder)new ViewHolder(layoutInflater.inflate(R.layout.yynn, viewGroup, false));
    }

    /**
     * Only liked == 1 counts as liked. With animate, the animated drawable plays and its listeners
     * later swap in the static liked drawable, or the unliked one if loading fails; without it,
     * the static drawable is set at once. The count text gets one of two parsed colours.
     */
    public final void updateLikeState(final boolean animate, final int liked, final ServerImageView serverImageView, final AppTextView appTextView) {
        if (liked == 1) {
            if (animate) {
                serverImageView.playAnimation(R.drawable.cczzjj, new LikeIconListener(this, serverImageView));
            }
            else {
                serverImageView.setImageResource(R.drawable.cczzmm);
            }
            appTextView.setTextColor(Color.parseColor(StringHelper.convert("", "")));
        }
        else {
            serverImageView.setImageResource(R.drawable.cczzll);
            appTextView.setTextColor(Color.parseColor(StringHelper.convert("", "")));
        }
    }

    /**
     * Reports action 2 and logs event 15, like the comment-icon path but without opening the
     * detail screen; sourceType 5 is reported as 6. Returns early when showToastIfFalse(hasLogin)
     * is false.
     */
    public void reportClick(final DynamicBean bean) {
        if (!AppHelper.showToastIfFalse(this.hasLogin)) {
            return;
        }
        if (this.sourceType == 5) {
            FeedReporter.reportFeed(bean, 2, 6, 0);
        }
        else {
            FeedReporter.reportFeed(bean, 2, this.sourceType, 0);
        }
        Analytics.logFeedEvent(bean.getFeed_id(), bean.getUser_id(), bean.getC(), bean.getD(), this.tag, 15, true, false);
    }

    /**
     * Holds the view references found once per inflated row; a single onClick serves the row and
     * all its clickable children.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final MomentAdapter adapter = MomentAdapter.this;
        public final MomentAdapter owner = MomentAdapter.this;
        public AvatarView avatar;
        public RecyclerView picList;
        public FrameLayout liveFrame;
        public FlashView nicknameView;
        public MentionTextView contentView;
        public AppTextView likeCount;
        public ImageView followButton;
        public AppTextView commentCount;
        public AppTextView shareCount;
        public ImageView moreButton;
        public LinearLayout h5Link;
        public View placeholderView;
        public View guideTarget;
        public MomentPicAdapter picAdapter;
        public DynamicHotCommentAdapter hotCommentAdapter;
        public RecyclerView hotCommentList;
        public ConstraintLayout guideLayout;
        public LabelImageView badge;
        public ServerImageView likeIcon;
        public ImageView commentIcon;
        public AppTextView timeView;
        public LoadingImageView extraView;
        public LMTextView contentText;
        public RecyclerView topicList;
        public ImageView shareButton;
        public ConstraintLayout topTag;
        public DynamicTopicAdapter topicAdapter;
        public ConstraintLayout contentRoot;

        /**
         * Each lookup assumes the yynn layout holds a view of that type with that id; a missing id
         * would throw on the listener calls below.
         */
        public ViewHolder(final View itemView) {
            super(itemView);
            this.topTag = (ConstraintLayout)itemView.findViewById(R.id.eeaacc);
            this.badge = (LabelImageView)itemView.findViewById(R.id.ddkkhh);
            this.contentRoot = (ConstraintLayout)itemView.findViewById(R.id.bbeenn);
            this.avatar = (AvatarView)itemView.findViewById(R.id.bbdduu);
            this.liveFrame = (FrameLayout)itemView.findViewById(R.id.jjnnuu);
            this.nicknameView = (FlashView)itemView.findViewById(R.id.bbeerr);
            this.timeView = (AppTextView)itemView.findViewById(R.id.bbeexx);
            this.contentView = (MentionTextView)itemView.findViewById(R.id.bbeebb);
            this.picList = (RecyclerView)itemView.findViewById(R.id.bbeevv);
            this.likeIcon = (ServerImageView)itemView.findViewById(R.id.bbeepp);
            this.likeCount = (AppTextView)itemView.findViewById(R.id.eekkuu);
            this.commentIcon = (ImageView)itemView.findViewById(R.id.bbddzz);
            this.commentCount = (AppTextView)itemView.findViewById(R.id.aannnn);
            this.followButton = (ImageView)itemView.findViewById(R.id.bbeegg);
            this.shareButton = (ImageView)itemView.findViewById(R.id.bbffaa);
            this.shareCount = (AppTextView)itemView.findViewById(R.id.bbffbb);
            this.moreButton = (ImageView)itemView.findViewById(R.id.bbddww);
            this.hotCommentList = (RecyclerView)itemView.findViewById(R.id.bbeell);
            this.hotCommentList.setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager(MomentAdapter.this.context));
            this.guideLayout = (ConstraintLayout)itemView.findViewById(R.id.aajjrr);
            this.extraView = (LoadingImageView)itemView.findViewById(R.id.eevvrr);
            this.contentText = (LMTextView)itemView.findViewById(R.id.iittuu);
            this.placeholderView = itemView.findViewById(R.id.jjttpp);
            this.guideTarget = itemView.findViewById(R.id.jjttqq);
            this.topicList = (RecyclerView)itemView.findViewById(R.id.ggpptt);
            this.h5Link = (LinearLayout)itemView.findViewById(R.id.eerrvv);
            this.picAdapter = new MomentPicAdapter(MomentAdapter.this.context);
            this.hotCommentAdapter = new DynamicHotCommentAdapter(MomentAdapter.this.context);
            this.avatar.setOnClickListener((View.OnClickListener)this);
            this.nicknameView.setOnClickListener((View.OnClickListener)this);
            this.timeView.setOnClickListener((View.OnClickListener)this);
            this.likeIcon.setOnClickListener((View.OnClickListener)this);
            this.likeCount.setOnClickListener((View.OnClickListener)this);
            this.followButton.setOnClickListener((View.OnClickListener)this);
            this.shareButton.setOnClickListener((View.OnClickListener)this);
            this.moreButton.setOnClickListener((View.OnClickListener)this);
            this.contentView.setOnClickListener((View.OnClickListener)this);
            this.h5Link.setOnClickListener((View.OnClickListener)this);
            itemView.setOnClickListener((View.OnClickListener)this);
            this.contentRoot.setOnClickListener((View.OnClickListener)this);
            this.commentIcon.setOnClickListener((View.OnClickListener)this);
            this.commentCount.setOnClickListener((View.OnClickListener)this);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(MomentAdapter.this.context);
            // Orientation 0 makes the topic list scroll horizontally, while the hot comment list
            // above scrolls vertically.
            layoutManager.setOrientation(0);
            this.topicList.setLayoutManager((RecyclerView.LayoutManager)layoutManager);
            this.topicAdapter = new DynamicTopicAdapter(false, -1);
            this.topicList.setAdapter((RecyclerView.Adapter)this.topicAdapter);
            // Returning true consumes long presses on the content text, so no other long-click
            // handling runs for it.
            this.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View view) {
                    return true;
                }
            });
            // Tags the row with its holder so code that has only the itemView can reach the
            // holder.
            itemView.setTag((Object)this);
        }

        @Override
        public void onClick(final View view) {
            // The bean is read from the adapter's list at click time rather than captured at bind,
            // so it matches the row's current position.
            final DynamicRecyclerAdapter adapter = MomentAdapter.this.getAdapter();
            if (adapter == null) {
                return;
            }
            final List items = adapter.items;
            final int adapterPosition = this.getAdapterPosition();
            // A missing adapter, a position out of range or NO_POSITION (-1), or a null item ends
            // the click with no effect.
            if (items.size() <= adapterPosition || adapterPosition < 0) {
                return;
            }
            final DynamicBean bean = (DynamicBean)items.get(adapterPosition);
            if (bean == null) {
                return;
            }
            // Avatar, nickname and time taps share one path: after the login check, a non-empty
            // uid goes to actionListener.onResult.
            if (view == this.avatar || view == this.nicknameView || view == this.timeView) {
                if (!AppHelper.showToastIfFalse(MomentAdapter.this.hasLogin)) {
                    return;
                }
                final UserInfo user = bean.getUser();
                if (user != null && !TextUtils.isEmpty((CharSequence)user.getUid())) {
                    final String uid = user.getUid();
                    if (!TextUtils.isEmpty((CharSequence)uid) && MomentAdapter.this.actionListener != null) {
                        MomentAdapter.this.actionListener.onResult(uid);
                    }
                }
            }
            else if (view == this.likeIcon) {
                // Result 1 counts as success: it reports action 4 (source 5 as 6), logs event 16
                // and notifies the item with a payload string, so the row goes through
                // bindWithPayloads.
                FeedActions.like(MomentAdapter.this.context, bean, (Callback)new Callback() {
                    @Override
                    public void onResult(final int result, final Object data) {
                        if (result == 1) {
                            if (MomentAdapter.this.sourceType == 5) {
                                FeedReporter.reportFeed(bean, 4, 6, 0);
                            }
                            else {
                                FeedReporter.reportFeed(bean, 4, MomentAdapter.this.sourceType, 0);
                            }
                            adapter.notifyItemChanged(adapterPosition, (Object)StringHelper.convert("", ""));
                            Analytics.logFeedEvent(bean.getFeed_id(), bean.getUser_id(), bean.getC(), bean.getD(), MomentAdapter.this.tag, 16, true, false);
                        }
                    }
                });
            }
            else if (view != this.followButton && view != this.likeCount) {
                // Share needs login, reports action 6 and logs event 18 before the share dialog
                // opens with the bean as JSON; LikeItemNotifier receives the holder and bean.
                if (view == this.shareButton) {
                    if (!AppHelper.showToastIfFalse(MomentAdapter.this.hasLogin)) {
                        return;
                    }
                    if (MomentAdapter.this.sourceType == 5) {
                        FeedReporter.reportFeed(bean, 6, 6, 0);
                    }
                    else {
                        FeedReporter.reportFeed(bean, 6, MomentAdapter.this.sourceType, 0);
                    }
                    Analytics.logFeedEvent(bean.getFeed_id(), bean.getUser_id(), bean.getC(), bean.getD(), MomentAdapter.this.tag, 18, true, false);
                    ((DialogLauncher)SessionHolder.getInstance().session).showShareDialog(bean.buildToJsonObject(), MomentAdapter.this.context, new LikeItemNotifier(this, bean));
                }
                else if (view == this.h5Link) {
                    if (!AppHelper.showToastIfFalse(MomentAdapter.this.hasLogin)) {
                        return;
                    }
                    final DynamicContentBean contentBean = bean.getContent();
                    // context is cast to FragmentActivity, which throws if the adapter was built
                    // with another Context; nothing launches if the activity is finishing or
                    // destroyed.
                    final FragmentActivity fragmentActivity = (FragmentActivity)MomentAdapter.this.context;
                    if (fragmentActivity != null && !fragmentActivity.isFinishing() && !fragmentActivity.isDestroyed() && contentBean != null) {
                        // The poster's own post opens GoldCardActivity; others open the h5 path
                        // joined to the default host, with one parameter and the environment
                        // parameters added.
                        if (bean.getUser_id().equals(UserManager.instance.getUserId())) {
                            GoldCardActivity.launch((Activity)fragmentActivity, -1, 16, 302, null);
                        }
                        else if (!TextUtils.isEmpty((CharSequence)contentBean.getH5_url())) {
                            WebActivity.startWithMode((Activity)fragmentActivity, UrlBuilder.setParamInUrl(AppConfig.getDefaultHost() + contentBean.getH5_url(), StringHelper.convert("", ""), AppEnvironment.getEnvParams()), 16, true);
                        }
                    }
                }
                else if (view != this.contentView && view != this.itemView && view != this.contentRoot) {
                    if (view == this.commentIcon || view == this.commentCount) {
                        // Comment taps report action 2, log event 15 and open the detail screen;
                        // sourceType 5 becomes 6 for both the report and the launch.
                        if (MomentAdapter.this.sourceType == 5) {
                            FeedReporter.reportFeed(bean, 2, 6, 0);
                            DynamicDetailActivity.launchWithBean(MomentAdapter.this.context, bean, 6, true);
                        }
                        else {
                            FeedReporter.reportFeed(bean, 2, MomentAdapter.this.sourceType, 0);
                            DynamicDetailActivity.launchWithBean(MomentAdapter.this.context, bean, MomentAdapter.this.sourceType, true);
                        }
                        Analytics.logFeedEvent(bean.getFeed_id(), bean.getUser_id(), bean.getC(), bean.getD(), MomentAdapter.this.tag, 15, true, false);
                    }
                    else if (view == this.moreButton && MomentAdapter.this.actionListener != null) {
                        MomentAdapter.this.actionListener.onData(bean);
                    }
                }
                else if (MomentAdapter.this.itemClickListener != null) {
                    MomentAdapter.this.itemClickListener.onItemClick(view, adapterPosition);
                }
            }
            else {
                // The follow request passes NetRequest.requestCodeSecond, and FollowCallbackNotice
                // receives the holder and bean.
                FeedActions.follow(bean, NetRequest.requestCodeSecond, new FollowCallbackNotice(this, bean));
            }
        }
    }

}
