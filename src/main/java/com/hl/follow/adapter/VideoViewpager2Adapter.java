/*
 * Backs a vertical pager of video feed posts. Each page binds a DynamicBean from dynamicList into
 * a ViewHolder, and one shared KewlPlayerVideoHolder moves into the current page's container to
 * play that page's video. Full binds fill every view and start playback only for the pager's
 * current item. Partial binds, triggered by notifyItemChanged with one of the KEY_ payloads,
 * update only likes, counts, follow state or playback. ViewHolder routes every control's click
 * through a single onClick, which hands profile, like and share work to helpers such as
 * LikeResultCallback and passes the rest to actionListener.
 */
package com.hl.follow.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.UserManager;

import app.dialog3.AvatarView;

import com.highlive.live.R;
import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.DynamicContentBean;
import com.hl.follow.bean.UserInfo;
import com.hl.follow.bean.VideoInfo;
import com.hl.kewlplayer.KewlPlayerVideoHolder;

import app.util8.DisplayUtils;

import app.follow.dynamic.DynamicDetailActivity2;

import app.follow3.FeedActions;

import app.follow2.DynamicClickCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ui.listener.ItemClickListener;
import app.multitype.ItemClickListener2;

import app.player.cache.PlaybackCallback;
import app.player.cache.PlayerListener;

import app.ui7.UserProfileLauncher;

import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;

import app.follow5.FollowSuccessCallback;

import app.stats.FeedReporter;
import app.stats.PlayerCallback;

import app.common.util.StringHelper;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import app.util2.Analytics;
import app.util2.DialogLauncher;

import app.vcall.ninebeam.VcallUtils;

import app.widget5.AppTextView;
import app.widget5.BitmapSafeImageView;
import app.widget5.MentionTextView;
import app.widget5.SafeImageView;

public class VideoViewpager2Adapter extends RecyclerView.Adapter {


    /**
     * Payload keys for partial rebinds. Callers pass one of these to notifyItemChanged, and the
     * payload bind compares each payload's string form against them.
     */
    public static final String KEY_LIKE_STATE = StringHelper.convert("", "");
    public static final String KEY_SHARE_COUNT = StringHelper.convert("", "");
    public static final String KEY_COMMENT_COUNT = StringHelper.convert("", "");
    public static final String KEY_FOLLOW_STATE = StringHelper.convert("", "");
    public static final String KEY_PLAY_STATE = StringHelper.convert("", "");
    public static final String KEY_HIDE_VIDEO = StringHelper.convert("", "");
    public static final String KEY_REFRESH_ALL = StringHelper.convert("", "");


    /**
     * Runtime class name, sent with analytics events as their source.
     */
    public final String className = getClass().getName();
    /**
     * Page type forwarded to FeedReporter on like and share reports.
     */
    public int pageType;

    /**
     * Backing list filled by the owner. getItemCount, both binds and onClick all read positions
     * from it.
     */
    public final List<DynamicBean> dynamicList = new ArrayList<>();
    /**
     * Must be a non-null DynamicClickCallback before any item is touched, because the item touch
     * listener casts it and reads its host's tip view.
     */
    public ItemClickListener playerHost;
    /**
     * Optional. When it is set, LikeResultCallback and RefreshItemCallback cast it to
     * VideoPagerCallback to reach the detail screen.
     */
    public DynamicActionListener actionCallback;
    /**
     * Optional listener that receives clicks on an item's root view.
     */
    public ItemClickListener2 itemClickListener;
    /**
     * A single player shared by all pages. playVideo detaches it from the previous page before
     * attaching it to a new container.
     */
    public KewlPlayerVideoHolder videoHolder;

    public Context context;

    /**
     * Receives profile, comment, follow and action-button clicks. It must be set before those
     * controls are tapped, or onClick throws NullPointerException.
     */
    public PlayerCallback actionListener;


    public VideoViewpager2Adapter(Context context, int pageType, DynamicActionListener callback) {
        this.context = context;
        this.pageType = pageType;
        this.actionCallback = callback;
        // The player is created only once here, so every page reuses this one instance.
        this.videoHolder = new KewlPlayerVideoHolder(this.context, null, false, false);
    }

    @Override
    public int getItemCount() {
        return this.dynamicList.size();
    }

    /**
     * Plays videoURL in videoContainer with the shared player and wires progressBar to its
     * progress. The steps run in order: stop, detach, wire the listeners, set the source, start.
     */
    public void playVideo(SeekBar progressBar, FrameLayout videoContainer, String videoURL) {
        if (videoHolder == null) {
            return;
        }
        // Releasing first stops the previous page's video before the same player loads the new
        // path.
        if (videoHolder.isPlaying()) {
            videoHolder.release();
        }
        // A view can have only one parent, so the player leaves the old page's container before it
        // is attached to this one.
        if (videoHolder.getParent() != null) {
            ((ViewGroup) videoHolder.getParent()).removeView(videoHolder);
        }

        videoHolder.setLoadingCallback(new PlaybackCallback() {
            @Override
            public void onStateToggled(boolean z) {
                // A true toggle hides the container and the bar and resets progress to 0. False
                // shows both of them again.
                if (z) {
                    videoContainer.setVisibility(View.GONE);
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.GONE);
                } else {
                    videoContainer.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        videoHolder.setCallback(new PlayerListener() {

            @Override
            public void onPrepared() {
                if (progressBar != null) {
                    progressBar.setProgress(0);
                }
            }

            @Override
            public void onPlaybackEnded() {
                // Because looping is on, the end of playback fills the bar and start begins
                // playback again.
                if (progressBar != null) {
                    progressBar.setProgress(100);
                }
                if (videoHolder != null) {
                    videoHolder.start();
                }
            }



            @Override
            public void onVideoSizeChanged2(int i, int i2) {
            }

            @Override
            public void onEventLogged(long j, String str) {
            }

            @Override
            public void onBufferingUpdated(int i, int i2) {
            }

            @Override
            public void onProgressUpdated(long currentPositon, long duration) {
                if (progressBar != null) {
                    // The position is scaled to the bar's max in long arithmetic before the cast,
                    // so large positions do not overflow. For example, 3000 ms of 12000 ms with a
                    // max of 100 gives 25, and a duration of 0 gives 0.
                    progressBar.setProgress(duration > 0 ? (int) ((currentPositon * ((long) progressBar.getMax())) / duration) : 0);
                }

            }

        });
        videoHolder.retryOnError = false;
        videoHolder.setParentView(videoContainer);
        videoHolder.setLooping(true);
        videoHolder.setVideoPath(videoURL);
        videoHolder.setmScreenChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
                // On a size change the container is emptied, resized to the video's aspect ratio,
                // and the player is attached again.
                if (videoContainer != null) {
                    videoContainer.removeAllViews();
                    resetVideoLayout(videoContainer, width, height);
                    videoHolder.setParentView(videoContainer);
                }
            }
        });

        // Playback starts only after the path, looping and all listeners are in place.
        videoHolder.start();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Positions past the end of the list are skipped, which leaves the holder as it was.
        if (dynamicList != null && i < this.dynamicList.size()) {
            DynamicBean dynamicBean = holder.outerAdapter().dynamicList.get(i);
            // The text is set here and then again through setTextWithExpand, which adds the expand
            // link. ColorTextClickListener's click then calls setColorText with the full text.
            holder.contentText.setColorText(dynamicBean.getContent().getText());
            holder.likeCountView.setText(dynamicBean.getLike_count());
            holder.commentCountView.setText(dynamicBean.getComment_count());
            holder.shareCountView.setText(String.valueOf(dynamicBean.getShare_count()));

            holder.contentText.setDisallowIntercept(true);
            holder.contentText.setTextWithExpand(dynamicBean.getContent().getText(), false, 3, new ColorTextClickListener(holder, dynamicBean));
            // Long presses on the text are consumed and do nothing.
            holder.contentText.setOnLongClickListener(new HolderLongClickListener(holder));
            holder.contentText.setNickNameClickListener(new AtUserClickListener(holder, dynamicBean));

            // The like button is selected only when is_liked is exactly 1.
            holder.likeButton.setSelected(dynamicBean.getIs_liked() == 1);

            UserInfo user = dynamicBean.getUser();
            if (user != null) {
                // The follow button is hidden on the viewer's own posts and on authors already
                // followed (is_follow 1), and shown otherwise. This needs UserManager to hold a
                // current user.
                if (user.getUid().equals(UserManager.instance.getUser().getUid()) || user.getIs_follow() == 1) {
                    holder.followButton.setVisibility(View.GONE);
                } else {
                    holder.followButton.setVisibility(View.VISIBLE);
                }

                // NFT users get the HIVE_AVART avatar scene, and everyone else gets DEFAULT.
                holder.avatarView.loadAvatar(user.getFace(), R.drawable.aawwnn, user.getNft_user() == 1 ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
                holder.nicknameView.setText(user.getNickname());
            }

            DynamicContentBean content = dynamicBean.getContent();
            if (content != null) {
                VideoInfo video = content.getVideo();
                if (video != null) {
                    Object tag = holder.coverView.getTag(R.id.ffaaxx);
                    if (tag instanceof String) {
                        TextUtils.equals((String) tag, video.getCover_url());
                    }

                    // The container is tagged with its adapter position.
                    holder.videoContainer.setTag(i);
                    // Only the pager's current page starts playback, so binding neighbouring pages
                    // does not pull the shared player away. The context must be a
                    // DynamicDetailActivity2, or this cast throws.
                    boolean isNeedPlay = ((DynamicDetailActivity2) holder.outerAdapter().context).mViewPager.getCurrentItem() == i;

                    if (isNeedPlay) {
                        holder.outerAdapter().playVideo(holder.progressBar, holder.videoContainer, video.getVideo_url());
                    }
                }
            }

        }
    }


    /**
     * Type of the constructor callback. It declares no methods, and the callbacks cast it to
     * VideoPagerCallback.
     */
    public interface DynamicActionListener {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the page layout without attaching it to the parent, because RecyclerView
        // attaches it.
        View v1 = VcallUtils.inflateLayout(parent, R.layout.bbxxrr, parent, false);
        return new ViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, @NonNull List payloads) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Empty payloads fall back to super, which in RecyclerView.Adapter calls the full
        // two-argument bind.
        if (!payloads.isEmpty()) {
            DynamicBean dynamicBean = dynamicList.get(position);
            // The topic tags are refreshed on every partial bind, whatever keys arrive.
            holder.topicAdapter.tags = dynamicBean.getTags();
            holder.topicAdapter.notifyDataSetChanged();
            for (Object payload : payloads) {
                // A payload whose string matches none of the constants is ignored.
                String key = String.valueOf(payload);
                // The keys are computed at runtime, so they are compared one by one
                if (key.equals(KEY_COMMENT_COUNT)) {
                    holder.commentCountView.setText(dynamicBean.getComment_count());
                } else if (key.equals(KEY_SHARE_COUNT)) {
                    holder.shareCountView.setText(String.valueOf(dynamicBean.getShare_count()));
                } else if (key.equals(KEY_LIKE_STATE)) {
                    holder.likeButton.setSelected(dynamicBean.getIs_liked() == 1);
                    holder.likeCountView.setText(dynamicBean.getLike_count());
                } else if (key.equals(KEY_HIDE_VIDEO)) {
                    holder.videoContainer.setVisibility(View.GONE);
                    holder.progressBar.setProgress(0);
                    holder.progressBar.setVisibility(View.GONE);
                } else if (key.equals(KEY_PLAY_STATE)) {
                    // Playback restarts only when playerState is 1 and this position is the
                    // pager's current item.
                    if (dynamicBean.getPlayerState() == 1) {
                        DynamicContentBean content = dynamicBean.getContent();
                        // A null content or video returns from the whole method, so any payloads
                        // after this one in the list are not applied.
                        if (content == null) return;
                        VideoInfo video = content.getVideo();
                        if (video == null) return;
                        boolean isNeedPlay = ((DynamicDetailActivity2) context).mViewPager.getCurrentItem() == position;
                        if (isNeedPlay) {
                            playVideo(holder.progressBar, holder.videoContainer, video.getVideo_url());
                        }
                    }
                } else if (key.equals(KEY_FOLLOW_STATE)) {
                    UserInfo user = dynamicBean.getUser();
                    if (user != null) {
                        // Uses the same follow-button rule as the full bind.
                        if (user.getUid().equals(UserManager.instance.getUser().getUid())
                                || user.getIs_follow() == 1) {
                            holder.followButton.setVisibility(View.GONE);
                        } else {
                            holder.followButton.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (key.equals(KEY_REFRESH_ALL)) {
                    // Refresh-all updates the like, share, comment and follow views, but leaves
                    // the text and video as they were bound.
                    holder.likeButton.setSelected(dynamicBean.getIs_liked() == 1);
                    holder.likeCountView.setText(dynamicBean.getLike_count());
                    holder.shareCountView.setText(String.valueOf(dynamicBean.getShare_count()));
                    holder.commentCountView.setText(dynamicBean.getComment_count());
                    UserInfo user1 = dynamicBean.getUser();
                    if (user1 != null) {
                        if (user1.getUid().equals(UserManager.instance.getUser().getUid()) || user1.getIs_follow() == 1) {
                            holder.followButton.setVisibility(View.GONE);
                        } else {
                            holder.followButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Holds one page's views. It is the single click listener for every control and routes each
     * tap by which view was hit.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View itemRoot;

        public MentionTextView contentText;
        public BitmapSafeImageView moreButton;
        public TextView shareCountView;
        public TextView commentCountView;
        public BitmapSafeImageView profileButton;
        public TextView likeCountView;
        public BitmapSafeImageView likeButton;
        public BitmapSafeImageView followButton;
        public AppTextView nicknameView;
        public AvatarView avatarView;
        public SafeImageView coverView;
        public FrameLayout videoContainer;
        public SeekBar progressBar;


        public BitmapSafeImageView closeButton;
        public BitmapSafeImageView actionButton;

        /**
         * Adapter for the horizontal topic list. The payload bind replaces its tags.
         */
        public final VideoDynamicTopicAdapter topicAdapter;

        public ViewHolder(View view) {
            super(view);


            this.itemRoot = view.findViewById(R.id.jjssxx);

            this.contentText = view.findViewById(R.id.jjrrxx);
            this.moreButton = view.findViewById(R.id.hhiigg);
            this.shareCountView = view.findViewById(R.id.hhiijj);
            this.commentCountView = view.findViewById(R.id.aannff);
            this.profileButton = view.findViewById(R.id.aanndd);
            this.likeCountView = view.findViewById(R.id.eekkss);
            this.likeButton = view.findViewById(R.id.eekkrr);
            this.followButton = view.findViewById(R.id.jjssdd);
            this.nicknameView = view.findViewById(R.id.jjssrr);
            this.avatarView = view.findViewById(R.id.jjrrpp);
            this.coverView = view.findViewById(R.id.ffaaxx);
            this.videoContainer = view.findViewById(R.id.jjssvv);
            this.progressBar = view.findViewById(R.id.hhffhh);

            this.closeButton = view.findViewById(R.id.jjttkk);
            this.actionButton = view.findViewById(R.id.jjttll);

            RecyclerView topicList = view.findViewById(R.id.ggpptt);
            topicList.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));

            this.topicAdapter = new VideoDynamicTopicAdapter();
            topicList.setAdapter(topicAdapter);
            this.actionButton.setOnClickListener(this);
            this.closeButton.setOnClickListener(this);
            this.avatarView.setOnClickListener(this);
            this.nicknameView.setOnClickListener(this);
            this.profileButton.setOnClickListener(this);
            this.commentCountView.setOnClickListener(this);
            this.likeCountView.setOnClickListener(this);
            this.likeButton.setOnClickListener(this);
            this.shareCountView.setOnClickListener(this);
            this.moreButton.setOnClickListener(this);
            this.followButton.setOnClickListener(this);
            this.itemRoot.setOnClickListener(this);
            // Returns false so the touch still reaches click handling. Its only effect is to hide
            // the host's tip image when that image is visible.
            this.itemRoot.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ItemClickListener host = outerAdapter().playerHost;
                    getAdapterPosition();
                    DynamicClickCallback callback = (DynamicClickCallback) host;
                    // Hide the follow tip once the item is touched
                    ImageView tipView = callback.host.tip_iv;
                    if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
                        callback.host.tip_iv.setVisibility(View.GONE);
                    }
                    return false;
                }
            });
            // The root view's tag points back to this holder.
            view.setTag(this);
        }


        /**
         * Gives the listener helpers access to the enclosing adapter.
         */
        final VideoViewpager2Adapter outerAdapter() {
            return VideoViewpager2Adapter.this;
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is -1 (NO_POSITION) when the holder has no current position.
            // Negative positions, positions past the end and a null bean all end the click.
            int pos = getAdapterPosition();
            if (dynamicList == null || pos >= dynamicList.size() || pos < 0) return;

            DynamicBean bean = dynamicList.get(pos);
            if (bean == null) return;
            // A root click goes to itemClickListener. None of the branches below matches the root
            // view, so nothing else runs.
            if (view == itemRoot && itemClickListener != null) {
                itemClickListener.onItemClick(view, pos);
            }

            // Avatar and nickname taps open the author's profile only when the author has a
            // non-empty uid. The session must be a DialogLauncher.
            if (view == avatarView || view == nicknameView) {
                if (bean.getUser() != null && !TextUtils.isEmpty(bean.getUser().getUid())) {
                    DialogFactoryProvider provider = SessionHolder.getInstance().session;
                    Objects.requireNonNull((DialogLauncher) provider);
                    UserProfileLauncher.open(context, bean.getUser().getUid(), null, 0, true);
                }
            } else if (view == profileButton || view == commentCountView) {
                // Profile and comment taps are handed to actionListener with the position.
                actionListener.onNotify(pos);
            } else if (view == shareCountView || view == moreButton) {
                // Share and more both log the event, report it with pageType, and open the share
                // dialog with the bean as JSON and a FollowSuccessCallback for this position.
                Analytics.logFeedEvent(bean.getFeed_id(), bean.getUser_id(), bean.getC(), bean.getD(), className, 18, true, false);
                FeedReporter.reportFeed(bean, 6, pageType, 1);
                DialogFactoryProvider provider = SessionHolder.getInstance().session;
                ((DialogLauncher) provider).showShareDialog(bean.buildToJsonObject(), context, new FollowSuccessCallback(VideoViewpager2Adapter.this, pos, bean));
            } else if (view == likeCountView || view == likeButton) {
                // LikeResultCallback rebinds this position once the like request reports result 1.
                FeedActions.like(context, bean, new LikeResultCallback(VideoViewpager2Adapter.this, bean, pos));
            } else if (view == followButton) {
                actionListener.onValueChanged(pos);
            } else if (view == closeButton) {
                ((Activity) context).finish();
            } else if (view == actionButton) {
                actionListener.onSelected(pos);
            }
        }
    }

    //播放视频时调整比例
    private void resetVideoLayout(FrameLayout videoPlayer, int videoWidth, int videoHeight) {
        // Fits the video inside both limits. One ratio is the effective width over the video
        // width, the other is the screen height over the video height, and the smaller ratio is
        // used so neither side overflows. For example, with an effective width of 1080, a height
        // of 1920 and a 1280x720 video, the ratios are 0.84375 and 2.67, so the container becomes
        // 1080x607 (607.5 truncated).
        int screenWidth = DisplayUtils.getScreenHeight();
        int screenHeight = DisplayUtils.getEffectiveWidth();
        float widthRatio = (float) screenHeight * 1.0f / (float) videoWidth;
        float heightRatio = (float) screenWidth * 1.0f / (float) videoHeight;
        float scale = Math.min(widthRatio, heightRatio);
        // The container's layout params must be FrameLayout.LayoutParams, or the cast throws.
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) videoPlayer.getLayoutParams();
        flp.height = (int) ((float) videoHeight * scale);
        flp.width = (int) ((float) videoWidth * scale);
        videoPlayer.setLayoutParams(flp);
    }

}
