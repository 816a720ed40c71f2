/*
 * Binds one feed post (DynamicBean) into a card with author, time, text, picture grid, counts, hot
 * comments, topics and avatar frame, and routes taps on the card to login checks, reporting,
 * analytics and screen launches. A full bind recomputes the shared layout fields spanCount,
 * contentWidth and picHeight before handing them to the picture adapter, so the last bind's values
 * stay in those fields between binds. Partial binds carrying a like or share payload refresh only
 * counts and the like icon. A liked payload bind plays an animation through ImageLoadListener and
 * AnimationStopListener. The ViewHolder does not keep the bound bean; on each click it looks the
 * bean up in its adapter's item list at its current position.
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

import app.callbacks.DataCallback;
import app.dialog10.NetRequest;
import app.dialog13.GoldCardActivity;
import app.dialog3.AvatarView;
import app.net3.UserManager;
import app.follow.dynamic.DynamicDetailActivity;
import app.follow3.FeedActions;
import app.flash.FlashView;
import app.lifecycle.FlashStyle;
import app.launch.WebActivity;
import app.listener2.Callback;
import app.multitype.ItemClickListener2;
import app.multitype.ItemViewBinder;
import app.net.json.SessionHolder;
import app.net6.AppConfig;
import app.net6.UrlBuilder;
import app.assets.ResourceHelper;
import app.beam.util.AppEnvironment;
import app.lang.KeyCombiner;
import app.preview.gl.AppHelper;
import app.report4.AppUtils;
import app.stats.FeedReporter;
import app.util2.Analytics;
import app.util2.ChatUtils;
import app.util2.DialogLauncher;
import app.widget5.AppTextView;
import app.widget5.LoadingImageView;
import app.widget5.MentionTextView;
import app.widget5.ServerImageView;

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

/**
 * @Description 动态
 */
public class DynamicFeedAdapter extends ItemViewBinder<DynamicBean, DynamicFeedAdapter.ViewHolder> {
    /**
     * Class name passed as the source label on every analytics event logged from clicks.
     */
    public final String sourceTag = DynamicFeedAdapter.class.getName();;
    public final Context context;
    /**
     * sourceType changes behavior per screen: 1 hides the time, and 5 is reported to FeedReporter
     * as 6. spanCount, contentWidth and picHeight are scratch values overwritten on each full bind
     * and shared by all holders.
     */
    public int sourceType, spanCount = 1, contentWidth, picHeight;
    //气泡
    public boolean pendingHint;
    /**
     * Receives taps on the text, card or content area along with the adapter position. The
     * pendingHint flag above is cleared after it shows the hint once at position 0.
     */
    public ItemClickListener2 itemClickListener;
    /**
     * Gets the author's uid through onResult for avatar, nickname or time taps, and the whole bean
     * through onData for the more button. When null, both actions do nothing.
     */
    public DataCallback actionListener;
    /**
     * Payload keys matched in bindWithPayloads by comparing String.valueOf(payload) with these
     * constants.
     */
    public static final String PAYLOAD_LIKE = KeyCombiner.combine("","");
    public static final String PAYLOAD_SHARE = KeyCombiner.combine("","");
    /**
     * Passed to AppHelper.showToastIfFalse before profile, share and link actions; when that call
     * returns false, the click goes no further.
     */
    public boolean checkLogin;

    /**
     * actionListener and checkLogin are not set here, so they start as null and false until
     * assigned through the public fields.
     */
    public DynamicFeedAdapter(Context context, int sourceType, ItemClickListener2 itemClickListener) {
        this.context = context;
        this.sourceType = sourceType;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Header and counts are bound first. Only when content is non-null are text, picture grid, hot
     * comments, hint, topics and avatar frame bound. A picture post with no pictures stops right
     * after its text.
     */
    @Override
    public void bindViewHolder(@NonNull ViewHolder hol, @NonNull DynamicBean item) {

        // The time is hidden only when sourceType is 1.
        hol.timeView.setVisibility(sourceType == 1 ? View.GONE : View.VISIBLE);
        hol.timeView.setAppText(AppUtils.getRelativeTimeOrDate(item.getCreate_time()));
        String lcs = CommonsSDK.formatCount(Long.valueOf(item.getLike_count()).longValue());
        hol.likeCount.setAppText(lcs);
        // Passing false shows the static image with no animation; the animation plays only on a
        // like payload.
        updateLikeState(false,item.getIs_liked(),hol.likeIcon,hol.likeCount);
        hol.commentCount.setAppText(CommonsSDK.formatCount(Long.valueOf(item.getComment_count()).longValue()));
        UserInfo user = item.getUser();
        if(user != null){
            // The follow button shows only for other users whose is_follow is not 1. Its selected
            // state marks any nonzero is_follow.
            hol.followButton.setVisibility((!user.getUid().equals(  UserManager.instance.getUserId()) && user.getIs_follow() != 1)?View.VISIBLE:View.GONE);
            hol.followButton.setSelected(user.getIs_follow() !=0);
            hol.liveContainer.setVisibility(user.getLive_status() != 0 ? View.VISIBLE: View.GONE);
            boolean isNftPortrait = (user.getNft_user()==1);//1允许
            // The NFT avatar is used only when nft_user is 1 and the NFT avatar string is
            // non-empty. Otherwise the regular face loads with the default scene. Both use the
            // same placeholder drawable.
            if(isNftPortrait&&!TextUtils.isEmpty(user.getNft_avatar())){
                hol.avatarView.loadAvatar(user.getNft_avatar(), R.drawable.aawwnn, AvatarView.Scene.HIVE_AVART);
            }else{
                hol.avatarView.loadAvatar(user.getFace(),R.drawable.aawwnn, AvatarView.Scene.DEFAULT);
            }
            hol.nicknameView.setText(user.getNickname());
            // Marquee style comes from the user's data, with an animated opaque black color style
            // as the second argument.
            hol.nicknameView.applyFlashConfig(FlashStyle.fromFlash(user.getMarquee()), FlashStyle.ofColorAnimated(0xff000000,true));
        }

        DynamicContentBean content = item.getContent();
        if(content != null) {
            // A post with an H5 link shows the link row in place of the share icon and count,
            // though the share count text is still updated below.
            if (!TextUtils.isEmpty(content.getH5_url())) {
                hol.linkLayout.setVisibility(View.VISIBLE);
                hol.shareIcon.setVisibility(View.GONE);
                hol.shareCount.setVisibility(View.GONE);
            } else {
                hol.linkLayout.setVisibility(View.GONE);
                hol.shareCount.setVisibility(View.VISIBLE);
                hol.shareIcon.setVisibility(View.VISIBLE);
            }
            hol.shareCount.setAppText(CommonsSDK.formatCount(Long.valueOf(item.getShare_count()).longValue()));

            //内容文本
            hol.contentTextView.setNickNameClickListener(new MentionClickCallback(this, hol, item));
            if (!TextUtils.isEmpty(content.getText())) {
                hol.contentTextView.setTextWithExpand(content.getText(), true, 3, new ItemClickCallback(this, hol, item));
                hol.contentTextView.setTag(content.getText());
                hol.contentTextView.setVisibility(View.VISIBLE);
            } else {
                hol.contentTextView.setVisibility(View.GONE);
            }

            int space = (int) ResourceHelper.getInstance().getDimension2(R.dimen.xxee);
            // The base width is the screen width minus a margin dimension. Non-picture posts use
            // it as is, while picHeight and spanCount keep the values from the previous picture
            // bind.
            contentWidth = ChatUtils.getScreenWidth() - (int) ResourceHelper.getInstance().getDimension2(R.dimen.xxww);
            // Example with a base width of 1000 px and space of 10: one picture with no thumbnail
            // size gives 600 x 600. Two or four pictures give 2 columns of (1000 - 10) / 2 = 495.
            // Three, or five and more, give 3 columns of (1000 - 20) / 3 = 326. In both grid cases
            // height equals width.
            if (DynamicType.getValOf(item.getType()) == DynamicType.PIC) {
                if (content.getPic() != null && content.getPic().size() > 0) {
                    int size = content.getPic().size();
                    spanCount = size;
                    if (spanCount == 1) {
                        int  thumbWidth = 0, thumbHeight = 0;
                        if (content.getThumbnail() != null && content.getThumbnail().size() > 0) {
                            thumbWidth = ((ThumbnilInfo) content.getThumbnail().get(0)).getWidth();
                            thumbHeight = ((ThumbnilInfo) content.getThumbnail().get(0)).getHeight();
                        }
                        // For a single picture, thumbnail width and height are treated as dp and
                        // converted to px. A zero width gives three fifths of the base width, and
                        // a zero height makes the cell square at the resulting width.
                        contentWidth = thumbWidth == 0 ? (contentWidth * 3 / 5) : (int) ChatUtils.dpToPx(context, thumbWidth);
                        picHeight = thumbHeight == 0 ? contentWidth : (int) ChatUtils.dpToPx(context, thumbHeight);
                    } else if (spanCount == 2 || spanCount == 4) {
                        spanCount = 2;
                        contentWidth = (contentWidth - space) / 2;
                        picHeight = contentWidth;
                    } else {
                        spanCount = 3;
                        contentWidth = (contentWidth - space * 2) / spanCount;
                        picHeight = contentWidth;
                    }
                } else {
                    // Returning here skips the grid, hot comment, hint, topic, avatar frame and
                    // more button updates for this item.
                    return;
                }
            }
            // The layout manager and decoration are rebuilt on each bind because spanCount can
            // differ from the holder's previous item.
            hol.picRecycler.setNestedScrollingEnabled(false);
            hol.picRecycler.setLayoutManager(new GridLayoutManager(context, spanCount));
            // Existing decorations are removed from the last index down before one is added, so
            // spacing does not pile up across rebinds.
            int decorationCount = hol.picRecycler.getItemDecorationCount();
            if (decorationCount > 0)
                for (int i = decorationCount - 1; i >= 0; i--) {
                    hol.picRecycler.removeItemDecorationAt(i);
                }
            hol.picRecycler.addItemDecoration(new DynamicSpacesItemDecoration(space, spanCount));
            hol.picRecycler.setAdapter(hol.picAdapter);
            hol.picAdapter.bindPictures(item, contentWidth, picHeight);

            // The hot comment adapter is attached and bound with the item and position even when
            // the list ends up hidden.
            hol.hotCommentRecycler.setAdapter(hol.hotCommentAdapter);
            if (item.getHot_comments() != null && item.getHot_comments().size() > 0) {
                if (TextUtils.isEmpty(content.getText())) {
                    // With no body text, the hot comment list gets a 17 dp top margin; the margin
                    // is not touched when text is present.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) hol.hotCommentRecycler.getLayoutParams();
                    layoutParams.topMargin = (int) ChatUtils.dpToPx(context, 17f);
                    hol.hotCommentRecycler.setLayoutParams(layoutParams);
                }
                hol.hotCommentRecycler.setVisibility(View.VISIBLE);
            } else {
                hol.hotCommentRecycler.setVisibility(View.GONE);
            }
            hol.hotCommentAdapter.bindDynamic(item, hol.getAdapterPosition());
            // The hint shows at most once, only at adapter position 0 while pendingHint is true.
            // The flag is cleared at once, so later binds of position 0 skip it.
            if (hol.getAdapterPosition() == 0&&pendingHint) {
                this.pendingHint = false;
                hol.hintLayout.setVisibility(View.VISIBLE);
                if (hol.hintDivider.getVisibility() == View.VISIBLE) {
                    // The follow tip runnable is posted on the hint layout with a 3000 ms delay,
                    // and only if hintDivider is visible at bind time.
                    hol.hintLayout.postDelayed(new ShowFollowTipRunnable(this, hol), 3000);
                }
            }

            if (hol.topicAdapter != null) {
                // Null tags hide the topic row, while an empty non-null list still shows it.
                if (item.getTags() == null) {
                    hol.topicRecycler.setVisibility(View.GONE);
                }else{
                    hol.topicRecycler.setVisibility(View.VISIBLE);
                    hol.topicAdapter.setTags(item.getTags());
                }
            }
            UserWear userWear = item.getUserWear();
            if (userWear != null) {
                // Three comparisons against combined key strings. A matching type sets the frame
                // from URL index 1 when the effect matches and that URL is non-empty, else from
                // index 0. An effect matching the negated check leaves the frame unchanged. Any
                // other type clears the frame with an empty string.
                if (userWear.getType().equalsIgnoreCase(KeyCombiner.combine("",""))) {
                    if (!userWear.getEffect().equalsIgnoreCase(KeyCombiner.combine("",""))) {
                        if(userWear.getEffect().equalsIgnoreCase(KeyCombiner.combine("","")) && !TextUtils.isEmpty(userWear.getUrls(1))){
                            hol.avatarView.setAvatarFrame(userWear.getUrls(1));
                        }else{
                            hol.avatarView.setAvatarFrame(userWear.getUrls(0));
                        }
                    }
                } else {
                    hol.avatarView.setAvatarFrame("");
                }
                // The more button is hidden on the current user's own posts, and its visibility is
                // only updated when userWear is non-null.
                if (TextUtils.equals(UserManager.instance.getUserId(), item.getUser_id())) {
                    hol.moreButton.setVisibility(View.GONE);
                }else {
                    hol.moreButton.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    @Override
    public void bindWithPayloads(@NonNull ViewHolder holder, @NonNull DynamicBean item, @NonNull List<Object> payloads) {
        if(payloads.isEmpty()){
            bindViewHolder(holder,item);
        }else {
            for (Object payload : payloads) {
                String key = String.valueOf(payload);
                if (key.equals(PAYLOAD_LIKE)) {
                    holder.likeCount.setAppText(CommonsSDK.formatCount(Long.valueOf(item.getLike_count()).longValue()));
                    if(holder.likeIcon != null){
                        // Passing true makes a liked state play the animated like; an unliked
                        // state sets the static image either way.
                        updateLikeState(true,item.getIs_liked(),holder.likeIcon,holder.likeCount);
                    }
                } else if (key.equals(PAYLOAD_SHARE)) {
                    holder.shareCount.setAppText(CommonsSDK.formatCount(Long.valueOf(item.getShare_count()).longValue()));
                }
            }
        }

    }

    @NonNull
    @Override
    public ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so that RecyclerView adds the item view itself.
        return new ViewHolder(inflater.inflate(R.layout.yypp, parent, false));
    }

    /**
     * For likeState 1 with isPayloads, the icon loads an animated resource, and ImageLoadListener
     * later attaches AnimationStopListener to it. Without payloads it sets the static liked image
     * directly. Any other state sets the unliked image. Count colors come from combined key
     * strings parsed by Color.parseColor.
     */
    public final void updateLikeState(boolean isPayloads, int likeState, ServerImageView icon, AppTextView likeCount){
        if(likeState == 1){//是否已点赞
            if(isPayloads){
                icon.loadResourceWithListener(R.drawable.cczzjj,new ImageLoadListener(this,icon));
            }else{
                icon.setImageResource(R.drawable.cczzmm);
            }
            likeCount.setTextColor(Color.parseColor(KeyCombiner.combine("","")));
        }else {
            icon.setImageResource(R.drawable.cczzll);
            likeCount.setTextColor(Color.parseColor(KeyCombiner.combine("","")));
        }
    }

    /**
     * Finds all card views once and gives them this single click handler. It also sets up the hot
     * comment, picture and topic adapters that bindViewHolder later fills.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        /**
         * Both fields refer to the same enclosing adapter instance.
         */
        public final DynamicFeedAdapter adapter = DynamicFeedAdapter.this;
        public final DynamicFeedAdapter owner = DynamicFeedAdapter.this;

        public AvatarView avatarView;
        public FlashView nicknameView;
        public FrameLayout liveContainer;
        public AppTextView timeView;
        public MentionTextView contentTextView;
        public RecyclerView picRecycler;
        public ServerImageView likeIcon;
        public AppTextView likeCount;
        public ImageView commentIcon;
        public AppTextView commentCount;
        public ImageView followButton;
        public ImageView shareIcon;
        public AppTextView shareCount;
        public ImageView moreButton;
        public LinearLayout linkLayout;
        public MomentPicAdapter picAdapter;
        public RecyclerView hotCommentRecycler;
        public DynamicHotCommentAdapter hotCommentAdapter;
        public ConstraintLayout hintLayout;
        public View  divider, hintDivider;
        public LoadingImageView extraView;
        public LMTextView descView;
        public RecyclerView topicRecycler;
        public DynamicTopicAdapter topicAdapter;
        public ConstraintLayout contentLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.bbeenn);
            avatarView = itemView.findViewById(R.id.bbdduu);
            liveContainer = itemView.findViewById(R.id.jjnnuu);
            nicknameView = itemView.findViewById(R.id.bbeerr);
            timeView = itemView.findViewById(R.id.bbeexx);
            contentTextView = itemView.findViewById(R.id.bbeebb);
            picRecycler = itemView.findViewById(R.id.bbeevv);
            likeIcon = itemView.findViewById(R.id.bbeepp);
            likeCount = itemView.findViewById(R.id.eekkuu);
            commentIcon = itemView.findViewById(R.id.bbddzz);
            commentCount = itemView.findViewById(R.id.aannnn);
            followButton = itemView.findViewById(R.id.bbeegg);
            shareIcon = itemView.findViewById(R.id.bbffaa);
            shareCount = itemView.findViewById(R.id.bbffbb);
            moreButton = itemView.findViewById(R.id.bbddww);
            hotCommentRecycler = itemView.findViewById(R.id.bbeell);
            // The vertical layout manager is set once here, while the adapter itself is attached
            // during bind.
            hotCommentRecycler.setLayoutManager(new LinearLayoutManager(context));
            hintLayout = itemView.findViewById(R.id.aajjrr);
            extraView = itemView.findViewById(R.id.eevvrr);
            descView = itemView.findViewById(R.id.iittuu);
            divider = itemView.findViewById(R.id.jjttpp);
            hintDivider = itemView.findViewById(R.id.jjttqq);
            topicRecycler = itemView.findViewById(R.id.ggpptt);
            linkLayout = itemView.findViewById(R.id.eerrvv);
            // picAdapter is created here but attached to picRecycler during bind, after the grid
            // layout manager is set.
            picAdapter = new MomentPicAdapter(context);
            hotCommentAdapter = new DynamicHotCommentAdapter(context);

            avatarView.setOnClickListener(this);
            nicknameView.setOnClickListener(this);
            timeView.setOnClickListener(this);
            likeIcon.setOnClickListener(this);
            likeCount.setOnClickListener(this);
            followButton.setOnClickListener(this);
            shareIcon.setOnClickListener(this);
            moreButton.setOnClickListener(this);
            contentTextView.setOnClickListener(this);
            linkLayout.setOnClickListener(this);
            itemView.setOnClickListener(this);
            contentLayout.setOnClickListener(this);
            commentIcon.setOnClickListener(this);
            commentCount.setOnClickListener(this);
            // Topics scroll horizontally in one row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            topicRecycler.setLayoutManager(layoutManager);
            topicAdapter = new DynamicTopicAdapter(false, -1);
            topicRecycler.setAdapter(topicAdapter);
            //屏蔽文字复制
            contentTextView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            // The holder is stored as the item view's tag.
            itemView.setTag(this);
        }

        @Override
        public void onClick(View v) {
            DynamicRecyclerAdapter adapter = getAdapter();
            if(adapter == null ){
                return;
            }
            List names = adapter.items;
            int position = getAdapterPosition();
            if (names.size() > position && position >= 0) {
                DynamicBean bean = (DynamicBean)names.get(position);
                if (bean == null) {
                    return;
                }
                if (v == avatarView || v == nicknameView || v == timeView) {//点击头像|昵称 |时间
                    // Profile, share and link taps stop when
                    // AppHelper.showToastIfFalse(checkLogin) returns false.
                    if(!AppHelper.showToastIfFalse(checkLogin)) return;
                    UserInfo user = bean.getUser();
                    if (user != null && !TextUtils.isEmpty(user.getUid())) {
                        String uid = user.getUid();
                        if (!TextUtils.isEmpty(uid) && actionListener != null) {
                            actionListener.onResult(uid);
                        }
                    }
                } else if (v == likeIcon) {//点击点赞
                    // Only result code 1 counts as success. It reports action 4 (sourceType 5 is
                    // sent as 6), notifies the clicked position with a payload string for a
                    // partial rebind, and logs event 16. The position is the one captured at click
                    // time.
                    FeedActions.like(context, bean, new Callback() {
                        @Override
                        public void onResult(int code, Object obj) {
                            if (code == 1) {
                                if(sourceType == 5){
                                    FeedReporter.reportFeed(bean,4,6,0);
                                }else {
                                    FeedReporter.reportFeed(bean,4,sourceType,0);
                                }
                                adapter.notifyItemChanged(position, KeyCombiner.combine("",""));
                                Analytics.logFeedEvent(bean.getFeed_id(), bean.getUser_id(), bean.getC(), bean.getD(), sourceTag, 16, true, false);
                            }
                        }
                    });
                } else if(v == followButton || v == likeCount){//点击关注按钮|点赞数
                    // The follow request uses NetRequest.requestCodeSecond, and
                    // FollowStatusCallback receives this holder and the bean.
                    FeedActions.follow(bean, NetRequest.requestCodeSecond, new FollowStatusCallback(this,bean));
                } else if (v == shareIcon) {//点击分享
                    if(!AppHelper.showToastIfFalse(checkLogin)) return;
                    if(sourceType == 5){
                        FeedReporter.reportFeed(bean,6,6,0);
                    }else {
                        FeedReporter.reportFeed(bean,6,sourceType,0);
                    }
                    // Share reports action 6 and logs event 18 before opening the share dialog.
                    // The session object is cast to DialogLauncher for this call, and
                    // FollowItemNotifier receives the holder and bean.
                    Analytics.logFeedEvent(bean.getFeed_id(), bean.getUser_id(), bean.getC(), bean.getD(), sourceTag, 18, true, false);
                    ((DialogLauncher) SessionHolder.getInstance().session).showShareDialog(bean.buildToJsonObject(), context, new FollowItemNotifier(this, bean));
                } else if (v == linkLayout) {//点击链接
                    if(!AppHelper.showToastIfFalse(checkLogin)) return;
                    DynamicContentBean content = bean.getContent();
                    // The link branch requires the context to be a FragmentActivity that is
                    // neither finishing nor destroyed.
                    Activity activity = (FragmentActivity) context;
                    if(activity != null && !activity.isFinishing() && !activity.isDestroyed()){
                        if(content == null){
                            return;
                        }
                        // Own posts open GoldCardActivity instead of the link. Other posts open
                        // the H5 path appended to the default host, with environment parameters
                        // added under a combined key, in WebActivity mode 16.
                        if (bean.getUser_id().equals(UserManager.instance.getUserId())) {
                            GoldCardActivity.start(activity, -1, 16, 302, null);
                            return;
                        }
                        if (!TextUtils.isEmpty(content.getH5_url())) {
                            WebActivity.startWithMode(activity, UrlBuilder.setParamInUrl(AppConfig.getDefaultHost() + content.getH5_url(), KeyCombiner.combine("",""), AppEnvironment.getEnvParams()), 16,true);
                        }
                    }
                } else if (v == contentTextView || v == itemView || v == contentLayout) {//点击内容
                    // Taps on text, card or content area do nothing when itemClickListener is
                    // null.
                    if (itemClickListener != null) itemClickListener.onItemClick(v, position);
                } else if (v == commentIcon || v == commentCount) {//点击评论
                    // A comment tap reports action 2 and opens the detail screen with the same
                    // source value (6 for sourceType 5), then logs event 15.
                    if (sourceType == 5) {
                        FeedReporter.reportFeed(bean, 2, 6, 0);
                        DynamicDetailActivity.launchWithBean(context, bean, 6, true);
                    } else {
                        FeedReporter.reportFeed(bean,2,sourceType,0);
                        DynamicDetailActivity.launchWithBean(context, bean, sourceType, true);
                    }
                    Analytics.logFeedEvent(bean.getFeed_id(), bean.getUser_id(), bean.getC(), bean.getD(), sourceTag, 15, true, false);
                } else if (v == moreButton) {//点击底部更多
                    // The more button passes the whole bean to actionListener.onData.
                    if (actionListener != null) {
                        actionListener.onData(bean);
                    }
                }
            }
        }
    }
}
